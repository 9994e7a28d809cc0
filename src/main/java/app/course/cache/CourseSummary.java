package app.course.cache;

import d.y.c.j_2;

import java.time.Instant;

/**
 * A course entry with an id but no displayInCatalog flag. Otherwise it has the same fields as
 * CourseInfo2.
 */
public final class CourseSummary extends CourseBase {
    public String courseId;

    public CourseSummary(String id, String title, String courseType, String description,
                         String thumbnail, boolean enrolled, String securityClearance, int courseCount,
                         float progress, Instant accessDate, Instant dueDate, Instant expiryDate,
                         boolean consentToDownload, boolean isCourseRatingEnabled, Integer myRating,
                         Integer totalRatings, float rating, boolean enableForMobileApp, boolean canSelfEnroll) {
        // As in CourseInfo2, the argument named securityClearance becomes the status field.
        super(title, courseType, description, thumbnail, enrolled, securityClearance, courseCount, progress,
                accessDate, dueDate, expiryDate, consentToDownload, isCourseRatingEnabled, myRating, totalRatings,
                rating, enableForMobileApp, canSelfEnroll);
        j_2.e(id, "id");
        j_2.e(title, "title");
        j_2.e(courseType, "courseType");
        j_2.e(description, "description");
        j_2.e(thumbnail, "thumbnail");
        j_2.e(accessDate, "accessDate");
        j_2.e(dueDate, "dueDate");
        j_2.e(expiryDate, "expiryDate");
        // courseId is mutable, unlike the inherited fields other than canSelfEnroll.
        this.courseId = id;
    }
}
