package app.brand.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import j.w.j_2;
import j.w.o_2;
import j.w.q_2;
import j.z.a.f;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads and writes the brand_info row. Four things must agree: the column list in c(), the bind
 * indexes in e(), the name lookups in get(), and the BrandInfoEntity constructor argument order.
 * Adding or renaming a column means changing all four. Because 46 of the values are plain ints, a
 * mismatch still compiles and quietly moves a colour into the wrong slot.
 */
public final class BrandInfoDaoImpl implements BrandInfoDao {
    public final o_2 __db;
    public final j_2<BrandInfoEntity> __insertionAdapterOfBrandInfoEntity;

    public BrandInfoDaoImpl(o_2 database) {
        this.__db = database;
        // Bind index n matches the nth column named in c(), counting from 1. For example, index 1
        // is id, 4 is background and 49 is warningDark. A null string field takes the w0 branch
        // and a non-null one takes T. The int fields have no null branch because a Java int always
        // holds a value.
        this.__insertionAdapterOfBrandInfoEntity = new j_2<BrandInfoEntity>(database) {
            @Override
            public void e(f statement, BrandInfoEntity value) {
                String id = value.id;
                if (id == null) {
                    statement.w0(1);
                } else {
                    statement.T(1, id);
                }
                String customerLogoUrl = value.customerLogoUrl;
                if (customerLogoUrl == null) {
                    statement.w0(2);
                } else {
                    statement.T(2, customerLogoUrl);
                }
                String mobileLogoUrl = value.mobileLogoUrl;
                if (mobileLogoUrl == null) {
                    statement.w0(3);
                } else {
                    statement.T(3, mobileLogoUrl);
                }
                // Indexes 4 to 49 are the 46 int colour fields, each plain value followed by its
                // Dark twin. With the three strings that makes 49 bindings, which matches the 49
                // placeholders in c().
                statement.m1(4, value.background);
                statement.m1(5, value.backgroundDark);
                statement.m1(6, value.bannerButton);
                statement.m1(7, value.bannerButtonDark);
                statement.m1(8, value.base);
                statement.m1(9, value.baseDark);
                statement.m1(10, value.buttonIcon);
                statement.m1(11, value.buttonIconDark);
                statement.m1(12, value.danger);
                statement.m1(13, value.dangerDark);
                statement.m1(14, value.dashboardContainer);
                statement.m1(15, value.dashboardContainerDark);
                statement.m1(16, value.dashboardContainerTitle);
                statement.m1(17, value.dashboardContainerTitleDark);
                statement.m1(18, value.dashboardTileIcon);
                statement.m1(19, value.dashboardTileIconDark);
                statement.m1(20, value.dashboardTileText);
                statement.m1(21, value.dashboardTileTextDark);
                statement.m1(22, value.defaultt);
                statement.m1(23, value.defaultDark);
                statement.m1(24, value.failure);
                statement.m1(25, value.failureDark);
                statement.m1(26, value.feedback);
                statement.m1(27, value.feedbackDark);
                statement.m1(28, value.focus);
                statement.m1(29, value.focusDark);
                statement.m1(30, value.headerIcon);
                statement.m1(31, value.headerIconDark);
                statement.m1(32, value.highlight);
                statement.m1(33, value.highlightDark);
                statement.m1(34, value.hyperlink);
                statement.m1(35, value.hyperlinkDark);
                statement.m1(36, value.menuIcon);
                statement.m1(37, value.menuIconDark);
                statement.m1(38, value.primary);
                statement.m1(39, value.primaryDark);
                statement.m1(40, value.success);
                statement.m1(41, value.successDark);
                statement.m1(42, value.tileBackground);
                statement.m1(43, value.tileBackgroundDark);
                statement.m1(44, value.tileIcon);
                statement.m1(45, value.tileIconDark);
                statement.m1(46, value.titleBody);
                statement.m1(47, value.titleBodyDark);
                statement.m1(48, value.warning);
                statement.m1(49, value.warningDark);
            }

            @Override
            public String c() {
                // OR REPLACE is the SQLite conflict clause. When the new row breaks a uniqueness
                // constraint, SQLite removes the conflicting row and inserts this one. Calling
                // insert again with the same key therefore overwrites the row instead of failing.
                return "INSERT OR REPLACE INTO `brand_info` (`id`,`customerLogoUrl`,`mobileLogoUrl`,`background`,`backgroundDark`,`bannerButton`,`bannerButtonDark`,`base`,`baseDark`,`buttonIcon`,`buttonIconDark`,`danger`,`dangerDark`,`dashboardContainer`,`dashboardContainerDark`,`dashboardContainerTitle`,`dashboardContainerTitleDark`,`dashboardTileIcon`,`dashboardTileIconDark`,`dashboardTileText`,`dashboardTileTextDark`,`defaultt`,`defaultDark`,`failure`,`failureDark`,`feedback`,`feedbackDark`,`focus`,`focusDark`,`headerIcon`,`headerIconDark`,`highlight`,`highlightDark`,`hyperlink`,`hyperlinkDark`,`menuIcon`,`menuIconDark`,`primary`,`primaryDark`,`success`,`successDark`,`tileBackground`,`tileBackgroundDark`,`tileIcon`,`tileIconDark`,`titleBody`,`titleBodyDark`,`warning`,`warningDark`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public void insert(BrandInfoEntity value) {
        this.__db.b();
        this.__db.c();
        try {
            this.__insertionAdapterOfBrandInfoEntity.g(value);
            this.__db.o();
        } finally {
            this.__db.g();
        }
    }

    // The brand row is stored under an empty id.
    @Override
    public LiveData<BrandInfoEntity> get() {
        // The statement takes 0 arguments because its only condition is written into the SQL text.
        // It is built once per get() call and shared by every run of the Callable below.
        final q_2 _statement = q_2.c("select * from brand_info where id = \"\"", 0);
        return this.__db.e.b(new String[]{"brand_info"}, false, new Callable<BrandInfoEntity>() {
            @Override
            public BrandInfoEntity call() {
                Cursor cursor = j.w.x.b_2.b(BrandInfoDaoImpl.this.__db, _statement, false, null);
                BrandInfoEntity result;
                try {
                    // Each index is looked up by column name rather than assumed from position.
                    // The column order produced by select * therefore need not match the order of
                    // these reads.
                    int _cursorIndexOfId = j.p.a.J(cursor, "id");
                    int _cursorIndexOfCustomerLogoUrl = j.p.a.J(cursor, "customerLogoUrl");
                    int _cursorIndexOfMobileLogoUrl = j.p.a.J(cursor, "mobileLogoUrl");
                    int _cursorIndexOfBackground = j.p.a.J(cursor, "background");
                    int _cursorIndexOfBackgroundDark = j.p.a.J(cursor, "backgroundDark");
                    int _cursorIndexOfBannerButton = j.p.a.J(cursor, "bannerButton");
                    int _cursorIndexOfBannerButtonDark = j.p.a.J(cursor, "bannerButtonDark");
                    int _cursorIndexOfBase = j.p.a.J(cursor, "base");
                    int _cursorIndexOfBaseDark = j.p.a.J(cursor, "baseDark");
                    int _cursorIndexOfButtonIcon = j.p.a.J(cursor, "buttonIcon");
                    int _cursorIndexOfButtonIconDark = j.p.a.J(cursor, "buttonIconDark");
                    int _cursorIndexOfDanger = j.p.a.J(cursor, "danger");
                    int _cursorIndexOfDangerDark = j.p.a.J(cursor, "dangerDark");
                    int _cursorIndexOfDashboardContainer = j.p.a.J(cursor, "dashboardContainer");
                    int _cursorIndexOfDashboardContainerDark = j.p.a.J(cursor, "dashboardContainerDark");
                    int _cursorIndexOfDashboardContainerTitle = j.p.a.J(cursor, "dashboardContainerTitle");
                    int _cursorIndexOfDashboardContainerTitleDark = j.p.a.J(cursor, "dashboardContainerTitleDark");
                    int _cursorIndexOfDashboardTileIcon = j.p.a.J(cursor, "dashboardTileIcon");
                    int _cursorIndexOfDashboardTileIconDark = j.p.a.J(cursor, "dashboardTileIconDark");
                    int _cursorIndexOfDashboardTileText = j.p.a.J(cursor, "dashboardTileText");
                    int _cursorIndexOfDashboardTileTextDark = j.p.a.J(cursor, "dashboardTileTextDark");
                    int _cursorIndexOfDefaultt = j.p.a.J(cursor, "defaultt");
                    int _cursorIndexOfDefaultDark = j.p.a.J(cursor, "defaultDark");
                    int _cursorIndexOfFailure = j.p.a.J(cursor, "failure");
                    int _cursorIndexOfFailureDark = j.p.a.J(cursor, "failureDark");
                    int _cursorIndexOfFeedback = j.p.a.J(cursor, "feedback");
                    int _cursorIndexOfFeedbackDark = j.p.a.J(cursor, "feedbackDark");
                    int _cursorIndexOfFocus = j.p.a.J(cursor, "focus");
                    int _cursorIndexOfFocusDark = j.p.a.J(cursor, "focusDark");
                    int _cursorIndexOfHeaderIcon = j.p.a.J(cursor, "headerIcon");
                    int _cursorIndexOfHeaderIconDark = j.p.a.J(cursor, "headerIconDark");
                    int _cursorIndexOfHighlight = j.p.a.J(cursor, "highlight");
                    int _cursorIndexOfHighlightDark = j.p.a.J(cursor, "highlightDark");
                    int _cursorIndexOfHyperlink = j.p.a.J(cursor, "hyperlink");
                    int _cursorIndexOfHyperlinkDark = j.p.a.J(cursor, "hyperlinkDark");
                    int _cursorIndexOfMenuIcon = j.p.a.J(cursor, "menuIcon");
                    int _cursorIndexOfMenuIconDark = j.p.a.J(cursor, "menuIconDark");
                    int _cursorIndexOfPrimary = j.p.a.J(cursor, "primary");
                    int _cursorIndexOfPrimaryDark = j.p.a.J(cursor, "primaryDark");
                    int _cursorIndexOfSuccess = j.p.a.J(cursor, "success");
                    int _cursorIndexOfSuccessDark = j.p.a.J(cursor, "successDark");
                    int _cursorIndexOfTileBackground = j.p.a.J(cursor, "tileBackground");
                    int _cursorIndexOfTileBackgroundDark = j.p.a.J(cursor, "tileBackgroundDark");
                    int _cursorIndexOfTileIcon = j.p.a.J(cursor, "tileIcon");
                    int _cursorIndexOfTileIconDark = j.p.a.J(cursor, "tileIconDark");
                    int _cursorIndexOfTitleBody = j.p.a.J(cursor, "titleBody");
                    int _cursorIndexOfTitleBodyDark = j.p.a.J(cursor, "titleBodyDark");
                    int _cursorIndexOfWarning = j.p.a.J(cursor, "warning");
                    int _cursorIndexOfWarningDark = j.p.a.J(cursor, "warningDark");
                    // Only the first row is read and any further rows are ignored. If no row
                    // matches, the result is null, so observers of get() must handle a null value,
                    // for example while the table is still empty.
                    if (cursor.moveToFirst()) {
                        // Only the three string columns are checked with isNull. A null in one of
                        // them stays null in the entity.
                        String id = cursor.isNull(_cursorIndexOfId) ? null : cursor.getString(_cursorIndexOfId);
                        String customerLogoUrl = cursor.isNull(_cursorIndexOfCustomerLogoUrl) ? null : cursor.getString(_cursorIndexOfCustomerLogoUrl);
                        String mobileLogoUrl = cursor.isNull(_cursorIndexOfMobileLogoUrl) ? null : cursor.getString(_cursorIndexOfMobileLogoUrl);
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
                        // Arguments follow the constructor's parameter order, which is the column
                        // order of c(). That is not the order in which BrandInfoEntity declares
                        // its fields.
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
                        result = null;
                    }
                } finally {
                    // The cursor is closed in finally, so it is released even when a lookup or
                    // read above throws.
                    cursor.close();
                }
                return result;
            }

            @Override
            public void finalize() {
                // _statement is shared by every call() run. d() is therefore left until the
                // Callable itself is finalized rather than called after each query.
                _statement.d();
            }
        });
    }
}
