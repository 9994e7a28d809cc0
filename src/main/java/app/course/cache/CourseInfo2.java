package app.course.cache;

import d.y.c.j_2;

import java.time.Instant;

/**
 * A row of the course_info table. It adds the id column and the displayInCatalog flag to the
 * shared course fields.
 */
public final class CourseInfo2 extends CourseBase {
    public String courseId;

    public final boolean displayInCatalog;

    public CourseInfo2(String id, String title, String courseType,
                       String description, String thumbnail, boolean enrolled, String securityClearance,
                       int courseCount, float progress, Instant accessDate, Instant dueDate,
                       Instant expiryDate, boolean consentToDownload, boolean isCourseRatingEnabled,
                       Integer myRating, Integer totalRatings, float rating,
                       boolean enableForMobileApp, boolean canSelfEnroll, boolean displayInCatalog) {
        // The argument named securityClearance fills the status field, which is written to the
        // status column.
        super(title, courseType, description, thumbnail, enrolled, securityClearance, courseCount, progress,
                accessDate, dueDate, expiryDate, consentToDownload, isCourseRatingEnabled, myRating,
                totalRatings, rating, enableForMobileApp, canSelfEnroll);
        j_2.e(id, "id");
        j_2.e(title, "title");
        j_2.e(courseType, "courseType");
        j_2.e(description, "description");
        j_2.e(thumbnail, "thumbnail");
        j_2.e(accessDate, "accessDate");
        j_2.e(dueDate, "dueDate");
        j_2.e(expiryDate, "expiryDate");
        this.courseId = id;
        // Catalog membership: getCatalogCourses and deleteInCatalog only touch rows where this is
        // stored as 1.
        this.displayInCatalog = displayInCatalog;
    }
}
