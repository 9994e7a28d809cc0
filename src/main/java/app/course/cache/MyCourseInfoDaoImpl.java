package app.course.cache;

import android.database.Cursor;

import app.db.migration.CourseJsonConverter;

import j.w.j_2;
import j.w.o_2;
import j.w.q_2;
import j.w.t_2;
import j.w.x.b_2;
import j.z.a.f;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes my_course_info rows as CourseSummary objects. Each of the 19 columns is written
 * by the insert adapter and read back by findById and getAll, so all three must change together.
 */
public final class MyCourseInfoDaoImpl implements CourseSummaryDao {
    public final o_2 __db;
    public final t_2 __preparedStmtOfDeletAll;
    public final j_2<CourseSummary> __insertionAdapterOfCourseSummary;
    public CourseJsonConverter _converters;

    public MyCourseInfoDaoImpl(o_2 __db) {
        this.__db = __db;
        // The positions 1 to 19 bound below follow the column list in the INSERT string returned
        // by c(). Adding, removing or reordering a column means editing both in the same order.
        this.__insertionAdapterOfCourseSummary = new j_2<CourseSummary>(__db) {
            @Override
            public void e(f statement, CourseSummary summary) {
                // Each nullable string takes its own branch, so the string call at that position
                // only ever receives a non-null value.
                String courseId = summary.courseId;
                if (courseId == null) {
                    statement.w0(1);
                } else {
                    statement.T(1, courseId);
                }
                String title = summary.title;
                if (title == null) {
                    statement.w0(2);
                } else {
                    statement.T(2, title);
                }
                String courseType = summary.courseType;
                if (courseType == null) {
                    statement.w0(3);
                } else {
                    statement.T(3, courseType);
                }
                String description = summary.description;
                if (description == null) {
                    statement.w0(4);
                } else {
                    statement.T(4, description);
                }
                String thumbnail = summary.thumbnail;
                if (thumbnail == null) {
                    statement.w0(5);
                } else {
                    statement.T(5, thumbnail);
                }
                // Booleans are written as 1 or 0. The readers treat any non-zero integer as true.
                statement.m1(6, summary.enrolled ? 1L : 0L);
                String status = summary.status;
                if (status == null) {
                    statement.w0(7);
                } else {
                    statement.T(7, status);
                }
                statement.m1(8, summary.courseCount);
                statement.D0(9, summary.progress);
                // Dates go out through toEpochSecond and come back through toInstant. The two must
                // stay exact inverses, or every stored date shifts on a round trip.
                statement.m1(10, MyCourseInfoDaoImpl.this.getConverters().toEpochSecond(summary.accessDate));
                statement.m1(11, MyCourseInfoDaoImpl.this.getConverters().toEpochSecond(summary.dueDate));
                statement.m1(12, MyCourseInfoDaoImpl.this.getConverters().toEpochSecond(summary.expiryDate));
                statement.m1(13, summary.consentToDownload ? 1L : 0L);
                statement.m1(14, summary.isCourseRatingEnabled ? 1L : 0L);
                // myRating and totalRatings are boxed Integers and can be null, so they keep a
                // null branch. rating at position 17 is a primitive float and is always bound.
                Integer myRating = summary.myRating;
                if (myRating == null) {
                    statement.w0(15);
                } else {
                    statement.m1(15, myRating.intValue());
                }
                Integer totalRatings = summary.totalRatings;
                if (totalRatings == null) {
                    statement.w0(16);
                } else {
                    statement.m1(16, totalRatings.intValue());
                }
                statement.D0(17, summary.rating);
                statement.m1(18, summary.enableForMobileApp ? 1L : 0L);
                statement.m1(19, summary.canSelfEnroll ? 1L : 0L);
            }

            @Override
            public String c() {
                // With OR REPLACE, a row that clashes with an existing row on a unique column
                // replaces that row instead of failing, so repeating an insert does not raise an
                // error.
                return "INSERT OR REPLACE INTO `my_course_info` (`id`,`title`,`courseType`,`description`,`thumbnail`,`enrolled`,`status`,`courseCount`,`progress`,`accessDate`,`dueDate`,`expiryDate`,`consentToDownload`,`isCourseRatingEnabled`,`myRating`,`totalRatings`,`rating`,`enableForMobileApp`,`canSelfEnroll`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__preparedStmtOfDeletAll = new t_2(__db) {
            @Override
            public String c() {
                // There is no WHERE clause, so this empties the whole table.
                return "delete from my_course_info";
            }
        };
    }

    // Lazily fetches the type converter registered with the database.
    public final synchronized CourseJsonConverter getConverters() {
        // The method is synchronized, so only one thread runs the lookup at a time. After the
        // lookup gives a non-null value, later calls reuse the cached field.
        if (this._converters == null) {
            this._converters = (CourseJsonConverter) this.__db.m.get(CourseJsonConverter.class);
        }
        return this._converters;
    }

    @Override
    public void insertAll(List<CourseSummary> courses) {
        this.__db.b();
        this.__db.c();
        try {
            // The whole list goes through a single c() and g() pair. o() is reached only if every
            // element was written without throwing, and g() always runs from the finally block.
            this.__insertionAdapterOfCourseSummary.f(courses);
            this.__db.o();
        } finally {
            this.__db.g();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.b();
        // The statement is acquired before c() and handed back through d() after g(), inside the
        // finally block. It is returned even when the delete throws.
        f acquire = this.__preparedStmtOfDeletAll.a();
        this.__db.c();
        try {
            acquire.j0();
            this.__db.o();
        } finally {
            this.__db.g();
            this.__preparedStmtOfDeletAll.d(acquire);
        }
    }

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
        // The 1 is the number of ? placeholders. For a null id, SQL's "= NULL" never matches, so
        // no row comes back and this method returns null.
        q_2 sql = q_2.c("select * from my_course_info where id = ?", 1);
        if (id == null) {
            sql.w0(1);
        } else {
            sql.T(1, id);
        }
        this.__db.b();
        Cursor cursor = b_2.b(this.__db, sql, false, null);
        try {
            // Each column index is looked up by column name, so the column order of select * does
            // not have to match the constructor's argument order.
            int idIndex = j.p.a.J(cursor, "id");
            int titleIndex = j.p.a.J(cursor, "title");
            int courseTypeIndex = j.p.a.J(cursor, "courseType");
            int descriptionIndex = j.p.a.J(cursor, "description");
            int thumbnailIndex = j.p.a.J(cursor, "thumbnail");
            int enrolledIndex = j.p.a.J(cursor, "enrolled");
            int statusIndex = j.p.a.J(cursor, "status");
            int courseCountIndex = j.p.a.J(cursor, "courseCount");
            int progressIndex = j.p.a.J(cursor, "progress");
            int accessDateIndex = j.p.a.J(cursor, "accessDate");
            int dueDateIndex = j.p.a.J(cursor, "dueDate");
            int expiryDateIndex = j.p.a.J(cursor, "expiryDate");
            int consentToDownloadIndex = j.p.a.J(cursor, "consentToDownload");
            int ratingEnabledIndex = j.p.a.J(cursor, "isCourseRatingEnabled");
            int myRatingIndex = j.p.a.J(cursor, "myRating");
            int totalRatingsIndex = j.p.a.J(cursor, "totalRatings");
            int ratingIndex = j.p.a.J(cursor, "rating");
            int enableForMobileAppIndex = j.p.a.J(cursor, "enableForMobileApp");
            int canSelfEnrollIndex = j.p.a.J(cursor, "canSelfEnroll");
            // This stays null when no row matches. Only the first row is read, even if more rows
            // match.
            CourseSummary courseSummary = null;
            String status = null;
            if (cursor.moveToFirst()) {
                String courseId = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                String courseType = cursor.isNull(courseTypeIndex) ? null : cursor.getString(courseTypeIndex);
                String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                String thumbnail = cursor.isNull(thumbnailIndex) ? null : cursor.getString(thumbnailIndex);
                boolean enrolled = cursor.getInt(enrolledIndex) != 0;
                if (!cursor.isNull(statusIndex)) {
                    status = cursor.getString(statusIndex);
                }
                int courseCount = cursor.getInt(courseCountIndex);
                float progress = cursor.getFloat(progressIndex);
                Instant accessDate = getConverters().toInstant(cursor.getLong(accessDateIndex));
                Instant dueDate = getConverters().toInstant(cursor.getLong(dueDateIndex));
                Instant expiryDate = getConverters().toInstant(cursor.getLong(expiryDateIndex));
                boolean consentValue = cursor.getInt(consentToDownloadIndex) != 0;
                boolean ratingEnabledValue = cursor.getInt(ratingEnabledIndex) != 0;
                // An isNull check keeps a missing myRating or totalRatings as null instead of
                // reading it as 0.
                if (cursor.isNull(myRatingIndex)) {
                    totalRatingsColumn = totalRatingsIndex;
                    myRating = null;
                } else {
                    totalRatingsColumn = totalRatingsIndex;
                    myRating = Integer.valueOf(cursor.getInt(myRatingIndex));
                }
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
                courseSummary = new CourseSummary(courseId, title, courseType, description, thumbnail, enrolled, status, courseCount, progress, accessDate, dueDate, expiryDate, consentToDownload, isCourseRatingEnabled, myRating, totalRatings, rating, enableForMobileApp, canSelfEnroll);
            }
            return courseSummary;
        } finally {
            // Closing the cursor and calling d() happen in finally, so they run on the found path,
            // the not-found path and when an exception is thrown.
            cursor.close();
            sql.d();
        }
    }

    @Override
    public List<CourseSummary> getAll() {
        int totalRatingsColumn;
        Integer myRating;
        Integer totalRatings;
        int ratingColumn;
        boolean canSelfEnroll;
        q_2 sql = q_2.c("select * from my_course_info", 0);
        this.__db.b();
        Cursor cursor = b_2.b(this.__db, sql, false, null);
        try {
            int idIndex = j.p.a.J(cursor, "id");
            int titleIndex = j.p.a.J(cursor, "title");
            int courseTypeIndex = j.p.a.J(cursor, "courseType");
            int descriptionIndex = j.p.a.J(cursor, "description");
            int thumbnailIndex = j.p.a.J(cursor, "thumbnail");
            int enrolledIndex = j.p.a.J(cursor, "enrolled");
            int statusIndex = j.p.a.J(cursor, "status");
            int courseCountIndex = j.p.a.J(cursor, "courseCount");
            int progressIndex = j.p.a.J(cursor, "progress");
            int accessDateIndex = j.p.a.J(cursor, "accessDate");
            int dueDateIndex = j.p.a.J(cursor, "dueDate");
            int expiryDateIndex = j.p.a.J(cursor, "expiryDate");
            int consentToDownloadIndex = j.p.a.J(cursor, "consentToDownload");
            int ratingEnabledIndex = j.p.a.J(cursor, "isCourseRatingEnabled");
            int myRatingIndex = j.p.a.J(cursor, "myRating");
            int totalRatingsIndex = j.p.a.J(cursor, "totalRatings");
            int ratingIndex = j.p.a.J(cursor, "rating");
            int enableForMobileAppIndex = j.p.a.J(cursor, "enableForMobileApp");
            int canSelfEnrollIndex = j.p.a.J(cursor, "canSelfEnroll");
            // The list is presized to the row count. An empty table gives an empty list, never
            // null.
            ArrayList<CourseSummary> courses = new ArrayList<>(cursor.getCount());
            // Starting before the first row, moveToNext visits each row exactly once, in cursor
            // order.
            while (cursor.moveToNext()) {
                String courseId = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                String courseType = cursor.isNull(courseTypeIndex) ? null : cursor.getString(courseTypeIndex);
                String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                String thumbnail = cursor.isNull(thumbnailIndex) ? null : cursor.getString(thumbnailIndex);
                boolean enrolled = cursor.getInt(enrolledIndex) != 0;
                String status = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                int courseCount = cursor.getInt(courseCountIndex);
                float progress = cursor.getFloat(progressIndex);
                Instant accessDate = getConverters().toInstant(cursor.getLong(accessDateIndex));
                Instant dueDate = getConverters().toInstant(cursor.getLong(dueDateIndex));
                Instant expiryDate = getConverters().toInstant(cursor.getLong(expiryDateIndex));
                boolean consentToDownload = cursor.getInt(consentToDownloadIndex) != 0;
                boolean isCourseRatingEnabled = cursor.getInt(ratingEnabledIndex) != 0;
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
            sql.d();
        }
    }
}
