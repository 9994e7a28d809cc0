package app.course.cache;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.db.migration.CourseJsonConverter;

import d.v.d_2;

import j.w.j_2;
import j.w.o_2;
import j.w.q_2;
import j.w.t_2;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps CourseInfo2 to and from the course_info table by hand. The column order in the INSERT, the
 * bind indices and the cursor reads must all stay in step.
 */
public final class CourseInfoDaoImpl implements CourseInfoDao {
    public final o_2 database;
    public final j_2<CourseInfo2> insertionAdapter;
    public CourseJsonConverter converters;
    public final t_2 deleteAllStatement;
    public final t_2 deleteInCatalogStatement;

    public CourseInfoDaoImpl(o_2 database) {
        this.database = database;
        this.insertionAdapter = new j_2<CourseInfo2>(database) {
            // With INSERT OR REPLACE, a row that clashes with an existing one on a unique key
            // replaces it instead of failing. Inserting a course again therefore overwrites its
            // cached copy.
            public String c() {
                return "INSERT OR REPLACE INTO `course_info` (`id`,`displayInCatalog`,`title`,`courseType`,`description`,`thumbnail`,`enrolled`,`status`,`courseCount`,`progress`,`accessDate`,`dueDate`,`expiryDate`,`consentToDownload`,`isCourseRatingEnabled`,`myRating`,`totalRatings`,`rating`,`enableForMobileApp`,`canSelfEnroll`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds values in the column order of the INSERT above, at indices 1 to 20. Null
            // strings and ratings take the w0 branch, and the readers map such columns back to
            // null through isNull.
            public void e(j.z.a.f statement, CourseInfo2 course) {
                String id = course.courseId;
                if (id == null) {
                    statement.w0(1);
                } else {
                    statement.T(1, id);
                }
                // Booleans are stored as 1 or 0. They are read back as true for any nonzero value.
                statement.m1(2, (long) (course.displayInCatalog ? 1 : 0));
                String title = course.title;
                if (title == null) {
                    statement.w0(3);
                } else {
                    statement.T(3, title);
                }
                String courseType = course.courseType;
                if (courseType == null) {
                    statement.w0(4);
                } else {
                    statement.T(4, courseType);
                }
                String description = course.description;
                if (description == null) {
                    statement.w0(5);
                } else {
                    statement.T(5, description);
                }
                String thumbnail = course.thumbnail;
                if (thumbnail == null) {
                    statement.w0(6);
                } else {
                    statement.T(6, thumbnail);
                }
                statement.m1(7, (long) (course.enrolled ? 1 : 0));
                String status = course.status;
                if (status == null) {
                    statement.w0(8);
                } else {
                    statement.T(8, status);
                }
                statement.m1(9, (long) course.courseCount);
                // The float is widened to double for binding and read back with getFloat, so the
                // same float value comes back.
                statement.D0(10, (double) course.progress);
                // Dates are stored as the long that toEpochSecond returns and are rebuilt with
                // toInstant. The two converter methods must stay inverses of each other, or cached
                // dates shift.
                statement.m1(11, CourseInfoDaoImpl.this.getConverters().toEpochSecond(course.accessDate));
                statement.m1(12, CourseInfoDaoImpl.this.getConverters().toEpochSecond(course.dueDate));
                statement.m1(13, CourseInfoDaoImpl.this.getConverters().toEpochSecond(course.expiryDate));
                statement.m1(14, (long) (course.consentToDownload ? 1 : 0));
                statement.m1(15, (long) (course.isCourseRatingEnabled ? 1 : 0));
                // A null rating stays distinct from 0 because null binds through w0.
                Integer myRating = course.myRating;
                if (myRating == null) {
                    statement.w0(16);
                } else {
                    statement.m1(16, (long) myRating.intValue());
                }
                Integer totalRatings = course.totalRatings;
                if (totalRatings == null) {
                    statement.w0(17);
                } else {
                    statement.m1(17, (long) totalRatings.intValue());
                }
                statement.D0(18, (double) course.rating);
                statement.m1(19, (long) (course.enableForMobileApp ? 1 : 0));
                statement.m1(20, (long) (course.canSelfEnroll ? 1 : 0));
            }
        };
        // Deletes every cached course, whether it is in the catalog or not.
        this.deleteAllStatement = new t_2(database) {
            public String c() {
                return "delete from course_info";
            }
        };
        // Removes only catalog rows. Rows stored with displayInCatalog 0 survive.
        this.deleteInCatalogStatement = new t_2(database) {
            public String c() {
                return "delete from course_info where displayInCatalog = 1";
            }
        };
    }

    public void deleteAll() {
        // o() sits after the statement inside try, so it runs only when the statement completes.
        // g() and the release of the statement through d() run on every path, including
        // exceptions.
        this.database.b();
        j.z.a.f statement = this.deleteAllStatement.a();
        this.database.c();
        try {
            statement.j0();
            this.database.o();
        } finally {
            this.database.g();
            this.deleteAllStatement.d(statement);
        }
    }

    /**
     * Returns the int produced by executing the delete statement.
     */
    public int deleteInCatalog() {
        this.database.b();
        j.z.a.f statement = this.deleteInCatalogStatement.a();
        this.database.c();
        try {
            int deleted = statement.j0();
            this.database.o();
            return deleted;
        } finally {
            this.database.g();
            this.deleteInCatalogStatement.d(statement);
        }
    }

    /**
     * The converter is looked up from database.m by class on first use and then cached. The method
     * is synchronized so that concurrent first calls do not race. If the lookup gives null, the
     * next call looks it up again.
     */
    public final synchronized CourseJsonConverter getConverters() {
        if (this.converters == null) {
            this.converters = (CourseJsonConverter) this.database.m.get(CourseJsonConverter.class);
        }
        return this.converters;
    }

    /**
     * The whole list is written between a single c() and g() pair. o() is reached only after every
     * row has been written, and an empty list still runs the full sequence.
     */
    public void insertAll(List<CourseInfo2> list) {
        this.database.b();
        this.database.c();
        try {
            this.insertionAdapter.f(list);
            this.database.o();
        } finally {
            this.database.g();
        }
    }

    /**
     * Uses the same sequence as insertAll, for a single course.
     */
    public void insert(CourseInfo2 course) {
        this.database.b();
        this.database.c();
        try {
            this.insertionAdapter.g(course);
            this.database.o();
        } finally {
            this.database.g();
        }
    }

    public List<CourseInfo2> getCatalogCourses() {
        ArrayList<CourseInfo2> courses;
        // The number passed with the SQL equals its count of ? placeholders: none here, and one in
        // findById.
        q_2 query = q_2.c("select * from course_info where displayInCatalog = 1", 0);
        this.database.b();
        Cursor cursor = j.w.x.b_2.b(this.database, query, false, (CancellationSignal) null);
        try {
            // Column positions are looked up by name once, before the loop. Reads therefore do not
            // depend on the order of columns in select *.
            int idIndex = j.p.a.J(cursor, "id");
            int displayInCatalogIndex = j.p.a.J(cursor, "displayInCatalog");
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
            int isCourseRatingEnabledIndex = j.p.a.J(cursor, "isCourseRatingEnabled");
            int myRatingIndex = j.p.a.J(cursor, "myRating");
            int totalRatingsIndex = j.p.a.J(cursor, "totalRatings");
            int ratingIndex = j.p.a.J(cursor, "rating");
            int enableForMobileAppIndex = j.p.a.J(cursor, "enableForMobileApp");
            int canSelfEnrollIndex = j.p.a.J(cursor, "canSelfEnroll");
            // The list is sized from the row count. No matching rows gives an empty list, never
            // null.
            courses = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                boolean displayInCatalog = cursor.getInt(displayInCatalogIndex) != 0;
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
                boolean isCourseRatingEnabled = cursor.getInt(isCourseRatingEnabledIndex) != 0;
                Integer myRating = cursor.isNull(myRatingIndex) ? null : Integer.valueOf(cursor.getInt(myRatingIndex));
                courses.add(new CourseInfo2(id, title, courseType, description, thumbnail, enrolled, status, courseCount, progress, accessDate, dueDate, expiryDate, consentToDownload, isCourseRatingEnabled, myRating, cursor.isNull(totalRatingsIndex) ? null : Integer.valueOf(cursor.getInt(totalRatingsIndex)), cursor.getFloat(ratingIndex), cursor.getInt(enableForMobileAppIndex) != 0, cursor.getInt(canSelfEnrollIndex) != 0, displayInCatalog));
            }
        } finally {
            // The cursor is closed and the query's d() is called on every path, including when a
            // row fails to map.
            cursor.close();
            query.d();
        }
        return courses;
    }

    public Object findById(String id, d_2<? super CourseInfo2> continuation) {
        final q_2 query = q_2.c("select * from course_info where id = ?", 1);
        // A null id binds NULL. Since id = NULL is never true in SQL, no row matches and the
        // result is null.
        if (id == null) {
            query.w0(1);
        } else {
            query.T(1, id);
        }
        // This CancellationSignal is passed to j.w.f.b, while the cursor read inside call passes
        // null instead.
        CancellationSignal cancellationSignal = new CancellationSignal();
        return j.w.f.b(database, false, cancellationSignal, new Callable<CourseInfo2>() {
            public CourseInfo2 call() {
                CourseInfo2 course;
                // query is released in finally after this single read, so every findById call
                // builds its own query.
                Cursor cursor = j.w.x.b_2.b(CourseInfoDaoImpl.this.database, query, false, (CancellationSignal) null);
                try {
                    int idIndex = j.p.a.J(cursor, "id");
                    int displayInCatalogIndex = j.p.a.J(cursor, "displayInCatalog");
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
                    int isCourseRatingEnabledIndex = j.p.a.J(cursor, "isCourseRatingEnabled");
                    int myRatingIndex = j.p.a.J(cursor, "myRating");
                    int totalRatingsIndex = j.p.a.J(cursor, "totalRatings");
                    int ratingIndex = j.p.a.J(cursor, "rating");
                    int enableForMobileAppIndex = j.p.a.J(cursor, "enableForMobileApp");
                    int canSelfEnrollIndex = j.p.a.J(cursor, "canSelfEnroll");
                    // Only the first row is mapped. With no row, the result is null.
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
                        course = new CourseInfo2(courseId, title, courseType, description, thumbnail, enrolled, status, courseCount, progress, accessDate, dueDate, expiryDate, consentToDownload, isCourseRatingEnabled, myRating, cursor.isNull(totalRatingsIndex) ? null : Integer.valueOf(cursor.getInt(totalRatingsIndex)), cursor.getFloat(ratingIndex), cursor.getInt(enableForMobileAppIndex) != 0, cursor.getInt(canSelfEnrollIndex) != 0, displayInCatalog);
                    } else {
                        course = null;
                    }
                    return course;
                } finally {
                    cursor.close();
                    query.d();
                }
            }
        }, continuation);
    }
}
