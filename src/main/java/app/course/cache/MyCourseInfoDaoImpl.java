/*
 * Stores course summaries in the my_course_info table through Room and reads them back. The
 * constructor prepares two reusable write statements: an insertion adapter that binds the nineteen
 * CourseSummary fields to an INSERT OR REPLACE, and a shared statement that empties the table.
 * insertAll and deleteAll each run inside a transaction of their own. findById and getAll borrow a
 * pooled query, map columns by name into new CourseSummary objects, then close the cursor and
 * release the query. Date fields are turned into long columns and back by CourseJsonConverter,
 * which getConverters fetches from the database once and then caches.
 */
package app.course.cache;

import android.database.Cursor;

import app.db.migration.CourseJsonConverter;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

public final class MyCourseInfoDaoImpl implements CourseSummaryDao {
    /**
     * Room database that supplies transactions, the pooled queries and statements, and the
     * registered type converter; every method here goes through it.
     */
    public final RoomDatabase __db;
    /**
     * Compiled once per DAO and reused. deleteAll borrows it with acquire() and must hand it back
     * with release() so later calls can use it again.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeletAll;
    /**
     * Writes CourseSummary objects with the INSERT OR REPLACE statement from its createQuery;
     * insertAll is its only caller in this class.
     */
    public final EntityInsertionAdapter<CourseSummary> __insertionAdapterOfCourseSummary;
    /**
     * Null until getConverters first runs. Read it through getConverters, since a direct read
     * before that call sees null.
     */
    public CourseJsonConverter _converters;

    public MyCourseInfoDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCourseSummary = new EntityInsertionAdapter<CourseSummary>(__db) {
            // Binds one summary to the 19 placeholders. Each position must match the column at the
            // same place in createQuery's list: position 1 fills `id` with summary.courseId, and
            // position 19 fills `canSelfEnroll`. Reordering either side stores values in the wrong
            // columns without any error.
            @Override
            public void bind(SupportSQLiteStatement statement, CourseSummary summary) {
                String courseId = summary.courseId;
                // Each absent string is bound as SQL NULL, so findById and getAll read it back as
                // null rather than as text.
                if (courseId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, courseId);
                }
                String title = summary.title;
                if (title == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, title);
                }
                String courseType = summary.courseType;
                if (courseType == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, courseType);
                }
                String description = summary.description;
                if (description == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, description);
                }
                String thumbnail = summary.thumbnail;
                if (thumbnail == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, thumbnail);
                }
                // Booleans are stored as 1 or 0; the readers treat any nonzero value as true.
                statement.bindLong(6, summary.enrolled ? 1L : 0L);
                String status = summary.status;
                if (status == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, status);
                }
                // courseCount and progress are primitives, so they are always bound with their
                // value; a value of 0 is stored as 0, not as NULL.
                statement.bindLong(8, summary.courseCount);
                statement.bindDouble(9, summary.progress);
                // The three dates go through the cached converter's toEpochSecond and are stored
                // as integers; findById and getAll turn them back with toInstant.
                statement.bindLong(10, MyCourseInfoDaoImpl.this.getConverters().toEpochSecond(summary.accessDate));
                statement.bindLong(11, MyCourseInfoDaoImpl.this.getConverters().toEpochSecond(summary.dueDate));
                statement.bindLong(12, MyCourseInfoDaoImpl.this.getConverters().toEpochSecond(summary.expiryDate));
                statement.bindLong(13, summary.consentToDownload ? 1L : 0L);
                statement.bindLong(14, summary.isCourseRatingEnabled ? 1L : 0L);
                // myRating and totalRatings are Integer, so a missing value is stored as NULL and
                // reads back as null, while a rating of 4 is stored as 4.
                Integer myRating = summary.myRating;
                if (myRating == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, myRating.intValue());
                }
                Integer totalRatings = summary.totalRatings;
                if (totalRatings == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, totalRatings.intValue());
                }
                statement.bindDouble(17, summary.rating);
                statement.bindLong(18, summary.enableForMobileApp ? 1L : 0L);
                statement.bindLong(19, summary.canSelfEnroll ? 1L : 0L);
            }

            // OR REPLACE makes a summary that collides with a stored row on a uniqueness
            // constraint overwrite that row instead of aborting insertAll.
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `my_course_info` (`id`,`title`,`courseType`,`description`,`thumbnail`,`enrolled`,`status`,`courseCount`,`progress`,`accessDate`,`dueDate`,`expiryDate`,`consentToDownload`,`isCourseRatingEnabled`,`myRating`,`totalRatings`,`rating`,`enableForMobileApp`,`canSelfEnroll`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Takes no parameters and is reused by every deleteAll call.
        this.__preparedStmtOfDeletAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete from my_course_info";
            }
        };
    }

    // Lazily fetches the type converter registered with the database.
    public final synchronized CourseJsonConverter getConverters() {
        if (this._converters == null) {
            this._converters = (CourseJsonConverter) this.__db.getTypeConverter(CourseJsonConverter.class);
        }
        return this._converters;
    }

    @Override
    public void insertAll(List<CourseSummary> courses) {
        // Room's check against running this blocking write inside a suspending transaction; it
        // runs before beginTransaction is called.
        this.__db.assertNotSuspendingTransaction();
        // All rows of the list share one transaction. If the third of five inserts throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back the first two as well.
        // An empty list commits with no rows written.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfCourseSummary.insert(courses);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before beginTransaction() and handed back through release()
        // after endTransaction(), inside the finally block. It is returned even when the delete
        // throws.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeletAll.acquire();
        this.__db.beginTransaction();
        try {
            // The count of deleted rows is not used; on an empty table the delete affects zero
            // rows and still commits.
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeletAll.release(acquire);
        }
    }

    /**
     * Returns the summary whose id column equals the argument, or null when no row matches. If
     * several rows matched, only the first one the cursor yields is used.
     */
    @Override
    public CourseSummary findById(String id) {
        int totalRatingsColumn;
        boolean isCourseRatingEnabled;
        boolean consentToDownload;
        Integer myRating;
        Integer totalRatings;
        int canSelfEnrollColumn;
        boolean enableForMobileApp;
        boolean canSelfEnroll;
        // The query is borrowed from Room's pool with one argument slot and returned by
        // sql.release() in the finally. A null id binds NULL, and `id = NULL` is never true in
        // SQL, so findById(null) returns null.
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("select * from my_course_info where id = ?", 1);
        if (id == null) {
            sql.bindNull(1);
        } else {
            sql.bindString(1, id);
        }
        this.__db.assertNotSuspendingTransaction();
        // The cursor is read fully inside the try. The finally closes it before releasing the
        // query, whether the method returns normally or throws.
        Cursor cursor = DBUtil.query(this.__db, sql, false, null);
        try {
            // Indices are looked up by column name, so they follow the table's real column order.
            // A missing column throws here, before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int courseTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "courseType");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int thumbnailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
            int enrolledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enrolled");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int courseCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "courseCount");
            int progressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
            int accessDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accessDate");
            int dueDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dueDate");
            int expiryDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expiryDate");
            int consentToDownloadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "consentToDownload");
            int ratingEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isCourseRatingEnabled");
            int myRatingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "myRating");
            int totalRatingsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalRatings");
            int ratingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rating");
            int enableForMobileAppIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enableForMobileApp");
            int canSelfEnrollIndex = CursorUtil.getColumnIndexOrThrow(cursor, "canSelfEnroll");
            CourseSummary courseSummary = null;
            String status = null;
            if (cursor.moveToFirst()) {
                String courseId = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                String courseType = cursor.isNull(courseTypeIndex) ? null : cursor.getString(courseTypeIndex);
                String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                String thumbnail = cursor.isNull(thumbnailIndex) ? null : cursor.getString(thumbnailIndex);
                // Any nonzero stored value reads as true (for example 1 or 2), and only 0 reads as
                // false.
                boolean enrolled = cursor.getInt(enrolledIndex) != 0;
                if (!cursor.isNull(statusIndex)) {
                    status = cursor.getString(statusIndex);
                }
                int courseCount = cursor.getInt(courseCountIndex);
                float progress = cursor.getFloat(progressIndex);
                // Each date column is read as a long and passed to the converter's toInstant, the
                // reverse of how bind stored it with toEpochSecond.
                Instant accessDate = getConverters().toInstant(cursor.getLong(accessDateIndex));
                Instant dueDate = getConverters().toInstant(cursor.getLong(dueDateIndex));
                Instant expiryDate = getConverters().toInstant(cursor.getLong(expiryDateIndex));
                boolean consentValue = cursor.getInt(consentToDownloadIndex) != 0;
                boolean ratingEnabledValue = cursor.getInt(ratingEnabledIndex) != 0;
                // isNull is checked first because getInt yields a number even for NULL; this keeps
                // an unrated course's myRating null instead of 0. Both branches set
                // totalRatingsColumn to the same index.
                if (cursor.isNull(myRatingIndex)) {
                    totalRatingsColumn = totalRatingsIndex;
                    myRating = null;
                } else {
                    totalRatingsColumn = totalRatingsIndex;
                    myRating = Integer.valueOf(cursor.getInt(myRatingIndex));
                }
                // totalRatings follows the same NULL-to-null rule. The consent and rating-enabled
                // flags were already read earlier and are only copied here.
                if (cursor.isNull(totalRatingsColumn)) {
                    consentToDownload = consentValue;
                    isCourseRatingEnabled = ratingEnabledValue;
                    totalRatings = null;
                } else {
                    totalRatings = Integer.valueOf(cursor.getInt(totalRatingsColumn));
                    consentToDownload = consentValue;
                    isCourseRatingEnabled = ratingEnabledValue;
                }
                float rating = cursor.getFloat(ratingIndex);
                if (cursor.getInt(enableForMobileAppIndex) != 0) {
                    canSelfEnrollColumn = canSelfEnrollIndex;
                    enableForMobileApp = true;
                } else {
                    canSelfEnrollColumn = canSelfEnrollIndex;
                    enableForMobileApp = false;
                }
                if (cursor.getInt(canSelfEnrollColumn) != 0) {
                    canSelfEnroll = true;
                } else {
                    canSelfEnroll = false;
                }
                // Arguments are passed in the same field order the insertion adapter binds them,
                // from id through canSelfEnroll.
                courseSummary = new CourseSummary(courseId, title, courseType, description, thumbnail, enrolled, status, courseCount, progress, accessDate, dueDate, expiryDate, consentToDownload, isCourseRatingEnabled, myRating, totalRatings, rating, enableForMobileApp, canSelfEnroll);
            }
            return courseSummary;
        } finally {
            cursor.close();
            sql.release();
        }
    }

    /**
     * Returns every stored summary in the order the cursor yields them; the SQL has no ORDER BY,
     * so no order is set. An empty table gives an empty list, never null.
     */
    @Override
    public List<CourseSummary> getAll() {
        int totalRatingsColumn;
        Integer myRating;
        Integer totalRatings;
        int ratingColumn;
        boolean canSelfEnroll;
        // No arguments are bound, so the query is acquired with zero slots.
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("select * from my_course_info", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, sql, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int courseTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "courseType");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int thumbnailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
            int enrolledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enrolled");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int courseCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "courseCount");
            int progressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
            int accessDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accessDate");
            int dueDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dueDate");
            int expiryDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expiryDate");
            int consentToDownloadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "consentToDownload");
            int ratingEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isCourseRatingEnabled");
            int myRatingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "myRating");
            int totalRatingsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalRatings");
            int ratingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rating");
            int enableForMobileAppIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enableForMobileApp");
            int canSelfEnrollIndex = CursorUtil.getColumnIndexOrThrow(cursor, "canSelfEnroll");
            // The list is sized from the row count, so adding every row needs no regrowth.
            ArrayList<CourseSummary> courses = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once, starting
            // from the first.
            while (cursor.moveToNext()) {
                String courseId = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                String courseType = cursor.isNull(courseTypeIndex) ? null : cursor.getString(courseTypeIndex);
                String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                String thumbnail = cursor.isNull(thumbnailIndex) ? null : cursor.getString(thumbnailIndex);
                boolean enrolled = cursor.getInt(enrolledIndex) != 0;
                // Unlike in findById, status is assigned fresh on each row, so a NULL status in
                // one row cannot carry over the previous row's value.
                String status = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                int courseCount = cursor.getInt(courseCountIndex);
                float progress = cursor.getFloat(progressIndex);
                Instant accessDate = getConverters().toInstant(cursor.getLong(accessDateIndex));
                Instant dueDate = getConverters().toInstant(cursor.getLong(dueDateIndex));
                Instant expiryDate = getConverters().toInstant(cursor.getLong(expiryDateIndex));
                boolean consentToDownload = cursor.getInt(consentToDownloadIndex) != 0;
                boolean isCourseRatingEnabled = cursor.getInt(ratingEnabledIndex) != 0;
                // NULL is handled the same way as in findById: a NULL rating column reads as null,
                // and a stored 3 reads as Integer 3.
                if (cursor.isNull(myRatingIndex)) {
                    totalRatingsColumn = totalRatingsIndex;
                    myRating = null;
                } else {
                    totalRatingsColumn = totalRatingsIndex;
                    myRating = Integer.valueOf(cursor.getInt(myRatingIndex));
                }
                if (cursor.isNull(totalRatingsColumn)) {
                    ratingColumn = ratingIndex;
                    totalRatings = null;
                } else {
                    totalRatings = Integer.valueOf(cursor.getInt(totalRatingsColumn));
                    ratingColumn = ratingIndex;
                }
                float rating = cursor.getFloat(ratingColumn);
                boolean enableForMobileApp = cursor.getInt(enableForMobileAppIndex) != 0;
                if (cursor.getInt(canSelfEnrollIndex) != 0) {
                    canSelfEnroll = true;
                } else {
                    canSelfEnroll = false;
                }
                courses.add(new CourseSummary(courseId, title, courseType, description, thumbnail, enrolled, status, courseCount, progress, accessDate, dueDate, expiryDate, consentToDownload, isCourseRatingEnabled, myRating, totalRatings, rating, enableForMobileApp, canSelfEnroll));
            }
            return courses;
        } finally {
            cursor.close();
            sql.release();
        }
    }
}
