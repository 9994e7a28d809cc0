/*
 * Implements BrandInfoDao over a Room database, mapping each BrandInfoEntity to one row of the
 * brand_info table and back. Writes go through an insertion adapter built once in the constructor,
 * which binds the entity's 49 fields to an INSERT OR REPLACE statement inside a transaction. Reads
 * return LiveData that re-runs a fixed select whenever Room's invalidation tracker reports a
 * change to brand_info, turning the first matching row into a new entity or null. Both paths share
 * one RoomDatabase. The column order in the insert text, the bind indices, the cursor read-back
 * and the entity constructor must all line up.
 */
package app.brand.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BrandInfoDaoImpl implements BrandInfoDao {
    /**
     * Shared by insert and get; every statement, transaction and cursor in this class runs against
     * this database.
     */
    public final RoomDatabase __db;
    /**
     * Built once per DAO and reused for every insert; it prepares a statement from createQuery's
     * text and fills it through bind for each entity passed in.
     */
    public final EntityInsertionAdapter<BrandInfoEntity> __insertionAdapterOfBrandInfoEntity;

    /**
     * Only stores the database and prepares how rows will be written; no query runs until insert
     * or get is called.
     */
    public BrandInfoDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfBrandInfoEntity = new EntityInsertionAdapter<BrandInfoEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, BrandInfoEntity value) {
                String id = value.id;
                // A null String is bound with bindNull so the column stores SQL NULL, which get
                // turns back into null; the same check repeats for both URL fields below.
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
                String customerLogoUrl = value.customerLogoUrl;
                if (customerLogoUrl == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, customerLogoUrl);
                }
                String mobileLogoUrl = value.mobileLogoUrl;
                if (mobileLogoUrl == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, mobileLogoUrl);
                }
                // The int fields are primitives and can't be null, so they are bound with bindLong
                // without a check; each int widens to long unchanged, so -1 is stored as -1 and
                // read back as -1.
                statement.bindLong(4, value.background);
                statement.bindLong(5, value.backgroundDark);
                statement.bindLong(6, value.bannerButton);
                statement.bindLong(7, value.bannerButtonDark);
                statement.bindLong(8, value.base);
                statement.bindLong(9, value.baseDark);
                statement.bindLong(10, value.buttonIcon);
                statement.bindLong(11, value.buttonIconDark);
                statement.bindLong(12, value.danger);
                statement.bindLong(13, value.dangerDark);
                statement.bindLong(14, value.dashboardContainer);
                statement.bindLong(15, value.dashboardContainerDark);
                statement.bindLong(16, value.dashboardContainerTitle);
                statement.bindLong(17, value.dashboardContainerTitleDark);
                statement.bindLong(18, value.dashboardTileIcon);
                statement.bindLong(19, value.dashboardTileIconDark);
                statement.bindLong(20, value.dashboardTileText);
                statement.bindLong(21, value.dashboardTileTextDark);
                statement.bindLong(22, value.defaultt);
                statement.bindLong(23, value.defaultDark);
                statement.bindLong(24, value.failure);
                statement.bindLong(25, value.failureDark);
                statement.bindLong(26, value.feedback);
                statement.bindLong(27, value.feedbackDark);
                statement.bindLong(28, value.focus);
                statement.bindLong(29, value.focusDark);
                statement.bindLong(30, value.headerIcon);
                statement.bindLong(31, value.headerIconDark);
                statement.bindLong(32, value.highlight);
                statement.bindLong(33, value.highlightDark);
                statement.bindLong(34, value.hyperlink);
                statement.bindLong(35, value.hyperlinkDark);
                statement.bindLong(36, value.menuIcon);
                statement.bindLong(37, value.menuIconDark);
                statement.bindLong(38, value.primary);
                statement.bindLong(39, value.primaryDark);
                statement.bindLong(40, value.success);
                statement.bindLong(41, value.successDark);
                statement.bindLong(42, value.tileBackground);
                statement.bindLong(43, value.tileBackgroundDark);
                statement.bindLong(44, value.tileIcon);
                statement.bindLong(45, value.tileIconDark);
                statement.bindLong(46, value.titleBody);
                statement.bindLong(47, value.titleBodyDark);
                statement.bindLong(48, value.warning);
                statement.bindLong(49, value.warningDark);
            }

            @Override
            public String createQuery() {
                // INSERT OR REPLACE means that when the new row collides with an existing row on
                // the primary key or a unique constraint, SQLite deletes the old row and inserts
                // this one, so repeated inserts with the same key leave a single row. The 49
                // column names here must stay in the same order as the bind indices, and the 49
                // placeholders must match that count.
                return "INSERT OR REPLACE INTO `brand_info` (`id`,`customerLogoUrl`,`mobileLogoUrl`,`background`,`backgroundDark`,`bannerButton`,`bannerButtonDark`,`base`,`baseDark`,`buttonIcon`,`buttonIconDark`,`danger`,`dangerDark`,`dashboardContainer`,`dashboardContainerDark`,`dashboardContainerTitle`,`dashboardContainerTitleDark`,`dashboardTileIcon`,`dashboardTileIconDark`,`dashboardTileText`,`dashboardTileTextDark`,`defaultt`,`defaultDark`,`failure`,`failureDark`,`feedback`,`feedbackDark`,`focus`,`focusDark`,`headerIcon`,`headerIconDark`,`highlight`,`highlightDark`,`hyperlink`,`hyperlinkDark`,`menuIcon`,`menuIconDark`,`primary`,`primaryDark`,`success`,`successDark`,`tileBackground`,`tileBackgroundDark`,`tileIcon`,`tileIconDark`,`titleBody`,`titleBodyDark`,`warning`,`warningDark`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public void insert(BrandInfoEntity value) {
        // Room check that fails when this blocking call is made from inside a suspending
        // transaction, before any transaction is opened here.
        this.__db.assertNotSuspendingTransaction();
        // Wrapping the insert in a transaction makes the write commit in one step; if the insert
        // or bind throws, the success mark is never set and endTransaction rolls the write back.
        this.__db.beginTransaction();
        try {
            // Delegates to the adapter, which prepares the statement, calls bind with this entity
            // and runs the insert.
            this.__insertionAdapterOfBrandInfoEntity.insert(value);
            // Must come after the insert and before endTransaction; without it endTransaction
            // rolls back and the row is never stored.
            this.__db.setTransactionSuccessful();
        } finally {
            // In finally so the transaction is closed on every path, including when the insert
            // throws; otherwise the database would stay inside an open transaction on this thread.
            this.__db.endTransaction();
        }
    }

    // The brand row is stored under an empty id.
    @Override
    public LiveData<BrandInfoEntity> get() {
        // The query has no ? placeholders, so it is acquired with zero arguments; this one
        // acquired statement is reused every time the LiveData re-runs and is handed back to
        // Room's pool only in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from brand_info where id = \"\"", 0);
        // The LiveData watches only brand_info: any committed write to that table, such as insert
        // above, makes Room re-run the callable on its query executor and post the new result to
        // active observers. The false argument runs each read outside a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"brand_info"}, false, new Callable<BrandInfoEntity>() {
            @Override
            public BrandInfoEntity call() {
                // Opens a cursor over the matching rows; the false argument asks DBUtil not to
                // copy the cursor into memory first, and null passes no cancellation signal.
                Cursor cursor = DBUtil.query(BrandInfoDaoImpl.this.__db, _statement, false, null);
                BrandInfoEntity result;
                try {
                    // Column positions are looked up by name on each run rather than assumed, so
                    // the mapping holds whatever order select * returns; a column missing from the
                    // table makes getColumnIndexOrThrow throw, failing the read instead of
                    // building a partial entity.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int _cursorIndexOfCustomerLogoUrl = CursorUtil.getColumnIndexOrThrow(cursor, "customerLogoUrl");
                    int _cursorIndexOfMobileLogoUrl = CursorUtil.getColumnIndexOrThrow(cursor, "mobileLogoUrl");
                    int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(cursor, "background");
                    int _cursorIndexOfBackgroundDark = CursorUtil.getColumnIndexOrThrow(cursor, "backgroundDark");
                    int _cursorIndexOfBannerButton = CursorUtil.getColumnIndexOrThrow(cursor, "bannerButton");
                    int _cursorIndexOfBannerButtonDark = CursorUtil.getColumnIndexOrThrow(cursor, "bannerButtonDark");
                    int _cursorIndexOfBase = CursorUtil.getColumnIndexOrThrow(cursor, "base");
                    int _cursorIndexOfBaseDark = CursorUtil.getColumnIndexOrThrow(cursor, "baseDark");
                    int _cursorIndexOfButtonIcon = CursorUtil.getColumnIndexOrThrow(cursor, "buttonIcon");
                    int _cursorIndexOfButtonIconDark = CursorUtil.getColumnIndexOrThrow(cursor, "buttonIconDark");
                    int _cursorIndexOfDanger = CursorUtil.getColumnIndexOrThrow(cursor, "danger");
                    int _cursorIndexOfDangerDark = CursorUtil.getColumnIndexOrThrow(cursor, "dangerDark");
                    int _cursorIndexOfDashboardContainer = CursorUtil.getColumnIndexOrThrow(cursor, "dashboardContainer");
                    int _cursorIndexOfDashboardContainerDark = CursorUtil.getColumnIndexOrThrow(cursor, "dashboardContainerDark");
                    int _cursorIndexOfDashboardContainerTitle = CursorUtil.getColumnIndexOrThrow(cursor, "dashboardContainerTitle");
                    int _cursorIndexOfDashboardContainerTitleDark = CursorUtil.getColumnIndexOrThrow(cursor, "dashboardContainerTitleDark");
                    int _cursorIndexOfDashboardTileIcon = CursorUtil.getColumnIndexOrThrow(cursor, "dashboardTileIcon");
                    int _cursorIndexOfDashboardTileIconDark = CursorUtil.getColumnIndexOrThrow(cursor, "dashboardTileIconDark");
                    int _cursorIndexOfDashboardTileText = CursorUtil.getColumnIndexOrThrow(cursor, "dashboardTileText");
                    int _cursorIndexOfDashboardTileTextDark = CursorUtil.getColumnIndexOrThrow(cursor, "dashboardTileTextDark");
                    int _cursorIndexOfDefaultt = CursorUtil.getColumnIndexOrThrow(cursor, "defaultt");
                    int _cursorIndexOfDefaultDark = CursorUtil.getColumnIndexOrThrow(cursor, "defaultDark");
                    int _cursorIndexOfFailure = CursorUtil.getColumnIndexOrThrow(cursor, "failure");
                    int _cursorIndexOfFailureDark = CursorUtil.getColumnIndexOrThrow(cursor, "failureDark");
                    int _cursorIndexOfFeedback = CursorUtil.getColumnIndexOrThrow(cursor, "feedback");
                    int _cursorIndexOfFeedbackDark = CursorUtil.getColumnIndexOrThrow(cursor, "feedbackDark");
                    int _cursorIndexOfFocus = CursorUtil.getColumnIndexOrThrow(cursor, "focus");
                    int _cursorIndexOfFocusDark = CursorUtil.getColumnIndexOrThrow(cursor, "focusDark");
                    int _cursorIndexOfHeaderIcon = CursorUtil.getColumnIndexOrThrow(cursor, "headerIcon");
                    int _cursorIndexOfHeaderIconDark = CursorUtil.getColumnIndexOrThrow(cursor, "headerIconDark");
                    int _cursorIndexOfHighlight = CursorUtil.getColumnIndexOrThrow(cursor, "highlight");
                    int _cursorIndexOfHighlightDark = CursorUtil.getColumnIndexOrThrow(cursor, "highlightDark");
                    int _cursorIndexOfHyperlink = CursorUtil.getColumnIndexOrThrow(cursor, "hyperlink");
                    int _cursorIndexOfHyperlinkDark = CursorUtil.getColumnIndexOrThrow(cursor, "hyperlinkDark");
                    int _cursorIndexOfMenuIcon = CursorUtil.getColumnIndexOrThrow(cursor, "menuIcon");
                    int _cursorIndexOfMenuIconDark = CursorUtil.getColumnIndexOrThrow(cursor, "menuIconDark");
                    int _cursorIndexOfPrimary = CursorUtil.getColumnIndexOrThrow(cursor, "primary");
                    int _cursorIndexOfPrimaryDark = CursorUtil.getColumnIndexOrThrow(cursor, "primaryDark");
                    int _cursorIndexOfSuccess = CursorUtil.getColumnIndexOrThrow(cursor, "success");
                    int _cursorIndexOfSuccessDark = CursorUtil.getColumnIndexOrThrow(cursor, "successDark");
                    int _cursorIndexOfTileBackground = CursorUtil.getColumnIndexOrThrow(cursor, "tileBackground");
                    int _cursorIndexOfTileBackgroundDark = CursorUtil.getColumnIndexOrThrow(cursor, "tileBackgroundDark");
                    int _cursorIndexOfTileIcon = CursorUtil.getColumnIndexOrThrow(cursor, "tileIcon");
                    int _cursorIndexOfTileIconDark = CursorUtil.getColumnIndexOrThrow(cursor, "tileIconDark");
                    int _cursorIndexOfTitleBody = CursorUtil.getColumnIndexOrThrow(cursor, "titleBody");
                    int _cursorIndexOfTitleBodyDark = CursorUtil.getColumnIndexOrThrow(cursor, "titleBodyDark");
                    int _cursorIndexOfWarning = CursorUtil.getColumnIndexOrThrow(cursor, "warning");
                    int _cursorIndexOfWarningDark = CursorUtil.getColumnIndexOrThrow(cursor, "warningDark");
                    // Only the first row is read and any further rows are ignored; if no row
                    // matches, for example before the first insert, the result is null and that
                    // null becomes the LiveData's value.
                    if (cursor.moveToFirst()) {
                        // The String columns are checked with isNull so a stored NULL comes back
                        // as null, mirroring the bindNull calls in the insert adapter.
                        String id = cursor.isNull(_cursorIndexOfId) ? null : cursor.getString(_cursorIndexOfId);
                        String customerLogoUrl = cursor.isNull(_cursorIndexOfCustomerLogoUrl) ? null : cursor.getString(_cursorIndexOfCustomerLogoUrl);
                        String mobileLogoUrl = cursor.isNull(_cursorIndexOfMobileLogoUrl) ? null : cursor.getString(_cursorIndexOfMobileLogoUrl);
                        // The int columns are read with getInt and no null check, matching the
                        // primitive fields that were written with bindLong.
                        int background = cursor.getInt(_cursorIndexOfBackground);
                        int backgroundDark = cursor.getInt(_cursorIndexOfBackgroundDark);
                        int bannerButton = cursor.getInt(_cursorIndexOfBannerButton);
                        int bannerButtonDark = cursor.getInt(_cursorIndexOfBannerButtonDark);
                        int base = cursor.getInt(_cursorIndexOfBase);
                        int baseDark = cursor.getInt(_cursorIndexOfBaseDark);
                        int buttonIcon = cursor.getInt(_cursorIndexOfButtonIcon);
                        int buttonIconDark = cursor.getInt(_cursorIndexOfButtonIconDark);
                        int danger = cursor.getInt(_cursorIndexOfDanger);
                        int dangerDark = cursor.getInt(_cursorIndexOfDangerDark);
                        int dashboardContainer = cursor.getInt(_cursorIndexOfDashboardContainer);
                        int dashboardContainerDark = cursor.getInt(_cursorIndexOfDashboardContainerDark);
                        int dashboardContainerTitle = cursor.getInt(_cursorIndexOfDashboardContainerTitle);
                        int dashboardContainerTitleDark = cursor.getInt(_cursorIndexOfDashboardContainerTitleDark);
                        int dashboardTileIcon = cursor.getInt(_cursorIndexOfDashboardTileIcon);
                        int dashboardTileIconDark = cursor.getInt(_cursorIndexOfDashboardTileIconDark);
                        int dashboardTileText = cursor.getInt(_cursorIndexOfDashboardTileText);
                        int dashboardTileTextDark = cursor.getInt(_cursorIndexOfDashboardTileTextDark);
                        int defaultt = cursor.getInt(_cursorIndexOfDefaultt);
                        int defaultDark = cursor.getInt(_cursorIndexOfDefaultDark);
                        int failure = cursor.getInt(_cursorIndexOfFailure);
                        int failureDark = cursor.getInt(_cursorIndexOfFailureDark);
                        int feedback = cursor.getInt(_cursorIndexOfFeedback);
                        int feedbackDark = cursor.getInt(_cursorIndexOfFeedbackDark);
                        int focus = cursor.getInt(_cursorIndexOfFocus);
                        int focusDark = cursor.getInt(_cursorIndexOfFocusDark);
                        int headerIcon = cursor.getInt(_cursorIndexOfHeaderIcon);
                        int headerIconDark = cursor.getInt(_cursorIndexOfHeaderIconDark);
                        int highlight = cursor.getInt(_cursorIndexOfHighlight);
                        int highlightDark = cursor.getInt(_cursorIndexOfHighlightDark);
                        int hyperlink = cursor.getInt(_cursorIndexOfHyperlink);
                        int hyperlinkDark = cursor.getInt(_cursorIndexOfHyperlinkDark);
                        int menuIcon = cursor.getInt(_cursorIndexOfMenuIcon);
                        int menuIconDark = cursor.getInt(_cursorIndexOfMenuIconDark);
                        int primary = cursor.getInt(_cursorIndexOfPrimary);
                        int primaryDark = cursor.getInt(_cursorIndexOfPrimaryDark);
                        int success = cursor.getInt(_cursorIndexOfSuccess);
                        int successDark = cursor.getInt(_cursorIndexOfSuccessDark);
                        int tileBackground = cursor.getInt(_cursorIndexOfTileBackground);
                        int tileBackgroundDark = cursor.getInt(_cursorIndexOfTileBackgroundDark);
                        int tileIcon = cursor.getInt(_cursorIndexOfTileIcon);
                        int tileIconDark = cursor.getInt(_cursorIndexOfTileIconDark);
                        int titleBody = cursor.getInt(_cursorIndexOfTitleBody);
                        int titleBodyDark = cursor.getInt(_cursorIndexOfTitleBodyDark);
                        int warning = cursor.getInt(_cursorIndexOfWarning);
                        int warningDark = cursor.getInt(_cursorIndexOfWarningDark);
                        // Arguments follow the entity constructor's order, which is the column
                        // order, not the field declaration order in BrandInfoEntity; since 46 of
                        // them are ints, a swapped pair still compiles and silently exchanges two
                        // values.
                        result = new BrandInfoEntity(id, customerLogoUrl, mobileLogoUrl, background, backgroundDark,
                                bannerButton, bannerButtonDark, base, baseDark, buttonIcon, buttonIconDark, danger,
                                dangerDark, dashboardContainer, dashboardContainerDark, dashboardContainerTitle,
                                dashboardContainerTitleDark, dashboardTileIcon, dashboardTileIconDark, dashboardTileText,
                                dashboardTileTextDark, defaultt, defaultDark, failure, failureDark, feedback,
                                feedbackDark, focus, focusDark, headerIcon, headerIconDark, highlight, highlightDark,
                                hyperlink, hyperlinkDark, menuIcon, menuIconDark, primary, primaryDark, success,
                                successDark, tileBackground, tileBackgroundDark, tileIcon, tileIconDark, titleBody,
                                titleBodyDark, warning, warningDark);
                    } else {
                        // No matching row: observers receive null and must handle it.
                        result = null;
                    }
                } finally {
                    // Closed in finally so the cursor is released even if a column lookup or a
                    // read throws.
                    cursor.close();
                }
                // A fresh entity is built on every run, so each invalidation hands observers a new
                // object even when the row's values are the same.
                return result;
            }

            @Override
            public void finalize() {
                // Returns the acquired query to Room's pool once the callable is garbage
                // collected, which can only happen after the LiveData holding it is no longer
                // reachable; releasing earlier would break later re-runs that still use
                // _statement.
                _statement.release();
            }
        });
    }
}
