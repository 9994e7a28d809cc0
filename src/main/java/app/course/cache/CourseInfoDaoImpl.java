/*
 * Implements the course cache on a Room database by hand. Each write binds a CourseInfo2 into a
 * prepared INSERT OR REPLACE or DELETE statement inside its own transaction. Each read walks a
 * cursor, finds every column by name and rebuilds CourseInfo2 objects. Dates pass through the
 * database's registered CourseJsonConverter, which is fetched on first use and then kept in a
 * field shared by the insert adapter and both readers. Each interface method except findById runs
 * on the caller's thread and first asserts it is not inside a suspending transaction; findById
 * hands its query to CoroutinesRoom and answers through the given Continuation.
 */
package app.course.cache;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.db.migration.CourseJsonConverter;

import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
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
import java.util.concurrent.Callable;

public final class CourseInfoDaoImpl implements CourseInfoDao {
    /**
     * Every statement, query and transaction runs against this database, and it also supplies the
     * date converter.
     */
    public final RoomDatabase database;
    /**
     * Built once in the constructor and reused for every insert. INSERT OR REPLACE means a row
     * that hits an existing key is overwritten instead of raising a conflict.
     */
    public final EntityInsertionAdapter<CourseInfo2> insertionAdapter;
    /**
     * Stays null until getConverters first runs; read it only through that method so it is filled
     * before use.
     */
    public CourseJsonConverter converters;
    /**
     * The two shared statements are acquired and released around each call, so their compiled SQL
     * is reused across calls.
     */
    public final SharedSQLiteStatement deleteAllStatement;
    public final SharedSQLiteStatement deleteInCatalogStatement;

    public CourseInfoDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<CourseInfo2>(database) {
            public String createQuery() {
                // The column order fixes the placeholder positions 1 to 20 that bind relies on.
                // Adding or moving a column means changing this list and every bind index after it
                // together.
                return "INSERT OR REPLACE INTO `course_info` (`id`,`displayInCatalog`,`title`,`courseType`,`description`,`thumbnail`,`enrolled`,`status`,`courseCount`,`progress`,`accessDate`,`dueDate`,`expiryDate`,`consentToDownload`,`isCourseRatingEnabled`,`myRating`,`totalRatings`,`rating`,`enableForMobileApp`,`canSelfEnroll`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Booleans are written as 1 or 0, so displayInCatalog true binds 1 at position 2. Null
            // strings and integers bind SQL NULL, and the three dates are stored as epoch-second
            // longs.
            public void bind(SupportSQLiteStatement statement, CourseInfo2 course) {
                String id = course.courseId;
                // The constructor rejects a null id, but courseId is public and mutable, so it can
                // be null by the time a course is inserted.
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
                statement.bindLong(2, (long) (course.displayInCatalog ? 1 : 0));
                String title = course.title;
                if (title == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, title);
                }
                String courseType = course.courseType;
                if (courseType == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, courseType);
                }
                String description = course.description;
                if (description == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, description);
                }
                String thumbnail = course.thumbnail;
                if (thumbnail == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, thumbnail);
                }
                statement.bindLong(7, (long) (course.enrolled ? 1 : 0));
                // Status is never null-checked by the constructors, so NULL is a normal value for
                // this column.
                String status = course.status;
                if (status == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, status);
                }
                statement.bindLong(9, (long) course.courseCount);
                // Progress is widened from float to double here; the readers narrow it back with
                // getFloat.
                statement.bindDouble(10, (double) course.progress);
                // The converter accessor is synchronized, so the adapter and findById's background
                // read use the same instance even when both ask for it first.
                statement.bindLong(11, CourseInfoDaoImpl.this.getConverters().toEpochSecond(course.accessDate));
                statement.bindLong(12, CourseInfoDaoImpl.this.getConverters().toEpochSecond(course.dueDate));
                statement.bindLong(13, CourseInfoDaoImpl.this.getConverters().toEpochSecond(course.expiryDate));
                statement.bindLong(14, (long) (course.consentToDownload ? 1 : 0));
                statement.bindLong(15, (long) (course.isCourseRatingEnabled ? 1 : 0));
                // A null rating binds NULL rather than 0, so "not rated" stays distinguishable
                // from a rating of zero when read back.
                Integer myRating = course.myRating;
                if (myRating == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, (long) myRating.intValue());
                }
                Integer totalRatings = course.totalRatings;
                if (totalRatings == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, (long) totalRatings.intValue());
                }
                statement.bindDouble(18, (double) course.rating);
                statement.bindLong(19, (long) (course.enableForMobileApp ? 1 : 0));
                statement.bindLong(20, (long) (course.canSelfEnroll ? 1 : 0));
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "delete from course_info";
            }
        };
        // Removes only the catalog rows; rows whose displayInCatalog is 0 survive this delete.
        this.deleteInCatalogStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "delete from course_info where displayInCatalog = 1";
            }
        };
    }

    /**
     * Acquires the shared statement before the transaction starts; the finally block ends the
     * transaction, then releases the statement so the next call can reuse it even after a failure.
     */
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // Marked successful only after the delete returns; if the delete throws,
            // endTransaction rolls the transaction back and no rows are removed.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(statement);
        }
    }

    /**
     * Returns the number of rows removed: with three catalog rows and two others, it returns 3 and
     * leaves 2.
     */
    public int deleteInCatalog() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteInCatalogStatement.acquire();
        this.database.beginTransaction();
        try {
            int deleted = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            // Returning inside try still runs finally, so the transaction commits and the
            // statement is released before the caller sees the count.
            return deleted;
        } finally {
            this.database.endTransaction();
            this.deleteInCatalogStatement.release(statement);
        }
    }

    /**
     * Lazy, cached lookup. The synchronized keyword makes concurrent first calls share a single
     * assignment, and later calls return the stored converter without asking the database again.
     */
    public final synchronized CourseJsonConverter getConverters() {
        if (this.converters == null) {
            this.converters = (CourseJsonConverter) this.database.getTypeConverter(CourseJsonConverter.class);
        }
        return this.converters;
    }

    /**
     * The whole list goes in under one transaction: if any row fails, none of the list is kept. An
     * empty list commits with no change.
     */
    public void insertAll(List<CourseInfo2> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Same replace-on-conflict behaviour as insertAll, for a single course in its own transaction.
     */
    public void insert(CourseInfo2 course) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(course);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Runs synchronously and returns a new list, empty when no row has displayInCatalog set, never
     * null.
     */
    public List<CourseInfo2> getCatalogCourses() {
        ArrayList<CourseInfo2> courses;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from course_info where displayInCatalog = 1", 0);
        this.database.assertNotSuspendingTransaction();
        // This read opens no transaction of its own; it runs the query directly on the caller's
        // thread.
        Cursor cursor = DBUtil.query(this.database, query, false, (CancellationSignal) null);
        try {
            // Column positions are resolved by name once, before the loop. getColumnIndexOrThrow
            // fails at once if the table lacks a column, instead of reading the wrong one.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int displayInCatalogIndex = CursorUtil.getColumnIndexOrThrow(cursor, "displayInCatalog");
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
            int isCourseRatingEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isCourseRatingEnabled");
            int myRatingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "myRating");
            int totalRatingsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalRatings");
            int ratingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rating");
            int enableForMobileAppIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enableForMobileApp");
            int canSelfEnrollIndex = CursorUtil.getColumnIndexOrThrow(cursor, "canSelfEnroll");
            // Sized to the cursor's row count, so the list does not grow during the loop.
            courses = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                // Any nonzero stored value reads back as true, matching the 1 or 0 written by
                // bind.
                boolean displayInCatalog = cursor.getInt(displayInCatalogIndex) != 0;
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                String courseType = cursor.isNull(courseTypeIndex) ? null : cursor.getString(courseTypeIndex);
                String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                String thumbnail = cursor.isNull(thumbnailIndex) ? null : cursor.getString(thumbnailIndex);
                boolean enrolled = cursor.getInt(enrolledIndex) != 0;
                String status = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                int courseCount = cursor.getInt(courseCountIndex);
                float progress = cursor.getFloat(progressIndex);
                // Turns the stored epoch seconds back into an Instant with the same converter used
                // on write, so dates round-trip at whole-second precision if the converter keeps
                // seconds only.
                Instant accessDate = getConverters().toInstant(cursor.getLong(accessDateIndex));
                Instant dueDate = getConverters().toInstant(cursor.getLong(dueDateIndex));
                Instant expiryDate = getConverters().toInstant(cursor.getLong(expiryDateIndex));
                boolean consentToDownload = cursor.getInt(consentToDownloadIndex) != 0;
                boolean isCourseRatingEnabled = cursor.getInt(isCourseRatingEnabledIndex) != 0;
                // isNull is checked first because getInt on a NULL column gives 0, which would
                // lose the difference between "no rating" and zero.
                Integer myRating = cursor.isNull(myRatingIndex) ? null : Integer.valueOf(cursor.getInt(myRatingIndex));
                // Arguments follow the constructor order: status goes in as securityClearance, and
                // displayInCatalog goes last. A row with NULL in title, type, description or
                // thumbnail makes the constructor throw, which ends the whole read.
                courses.add(new CourseInfo2(id, title, courseType, description, thumbnail, enrolled, status, courseCount, progress, accessDate, dueDate, expiryDate, consentToDownload, isCourseRatingEnabled, myRating, cursor.isNull(totalRatingsIndex) ? null : Integer.valueOf(cursor.getInt(totalRatingsIndex)), cursor.getFloat(ratingIndex), cursor.getInt(enableForMobileAppIndex) != 0, cursor.getInt(canSelfEnrollIndex) != 0, displayInCatalog));
            }
        } finally {
            // The cursor is closed and the query returned to Room for reuse whether the loop
            // finishes or throws.
            cursor.close();
            query.release();
        }
        return courses;
    }

    /**
     * The query is built and bound on the caller's thread, then CoroutinesRoom runs the Callable
     * outside a transaction. The Object result follows Kotlin's suspend convention: either the
     * course, null when no row matches, or a marker that the answer comes later through the
     * continuation.
     */
    public Object findById(String id, Continuation<? super CourseInfo2> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from course_info where id = ?", 1);
        // A null id binds NULL, and in SQL "id = NULL" matches no row, so a null id always yields
        // a null course.
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        // The signal goes to CoroutinesRoom for the call; the inner query passes none of its own.
        CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, cancellationSignal, new Callable<CourseInfo2>() {
            public CourseInfo2 call() {
                CourseInfo2 course;
                Cursor cursor = DBUtil.query(CourseInfoDaoImpl.this.database, query, false, (CancellationSignal) null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int displayInCatalogIndex = CursorUtil.getColumnIndexOrThrow(cursor, "displayInCatalog");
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
                    int isCourseRatingEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isCourseRatingEnabled");
                    int myRatingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "myRating");
                    int totalRatingsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalRatings");
                    int ratingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rating");
                    int enableForMobileAppIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enableForMobileApp");
                    int canSelfEnrollIndex = CursorUtil.getColumnIndexOrThrow(cursor, "canSelfEnroll");
                    // Only the first row is read; when the cursor is empty the result is null
                    // instead of an exception.
                    if (cursor.moveToFirst()) {
                        String courseId = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        boolean displayInCatalog = cursor.getInt(displayInCatalogIndex) != 0;
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        String courseType = cursor.isNull(courseTypeIndex) ? null : cursor.getString(courseTypeIndex);
                        String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                        String thumbnail = cursor.isNull(thumbnailIndex) ? null : cursor.getString(thumbnailIndex);
                        boolean enrolled = cursor.getInt(enrolledIndex) != 0;
                        String status = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                        int courseCount = cursor.getInt(courseCountIndex);
                        float progress = cursor.getFloat(progressIndex);
                        Instant accessDate = CourseInfoDaoImpl.this.getConverters().toInstant(cursor.getLong(accessDateIndex));
                        Instant dueDate = CourseInfoDaoImpl.this.getConverters().toInstant(cursor.getLong(dueDateIndex));
                        Instant expiryDate = CourseInfoDaoImpl.this.getConverters().toInstant(cursor.getLong(expiryDateIndex));
                        boolean consentToDownload = cursor.getInt(consentToDownloadIndex) != 0;
                        boolean isCourseRatingEnabled = cursor.getInt(isCourseRatingEnabledIndex) != 0;
                        Integer myRating = cursor.isNull(myRatingIndex) ? null : Integer.valueOf(cursor.getInt(myRatingIndex));
                        // The same mapping as getCatalogCourses, so the two readers must change
                        // together when a column is added or moved.
                        course = new CourseInfo2(courseId, title, courseType, description, thumbnail, enrolled, status, courseCount, progress, accessDate, dueDate, expiryDate, consentToDownload, isCourseRatingEnabled, myRating, cursor.isNull(totalRatingsIndex) ? null : Integer.valueOf(cursor.getInt(totalRatingsIndex)), cursor.getFloat(ratingIndex), cursor.getInt(enableForMobileAppIndex) != 0, cursor.getInt(canSelfEnrollIndex) != 0, displayInCatalog);
                    } else {
                        course = null;
                    }
                    return course;
                } finally {
                    // The query is released here, inside the Callable, so it stays bound until the
                    // background read has finished with it.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }
}
