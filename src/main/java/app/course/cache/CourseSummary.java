/*
 * Carries the shared course fields plus a mutable id for the objects handled by CourseSummaryDao;
 * unlike CourseInfo2 it has no catalog flag. The securityClearance argument becomes the base
 * status field. Because the super call runs first, a null title, type, description, thumbnail or
 * date throws in the base constructor before the id check here.
 */
package app.course.cache;

import kotlin.jvm.internal.Intrinsics;

import java.time.Instant;

public final class CourseSummary extends CourseBase {
    /**
     * This field is public and not final, so callers may reassign it, or set it to null, after the
     * constructor's check.
     */
    public String courseId;

    public CourseSummary(String id, String title, String courseType, String description,
                         String thumbnail, boolean enrolled, String securityClearance, int courseCount,
                         float progress, Instant accessDate, Instant dueDate, Instant expiryDate,
                         boolean consentToDownload, boolean isCourseRatingEnabled, Integer myRating,
                         Integer totalRatings, float rating, boolean enableForMobileApp, boolean canSelfEnroll) {
        super(title, courseType, description, thumbnail, enrolled, securityClearance, courseCount, progress,
                accessDate, dueDate, expiryDate, consentToDownload, isCourseRatingEnabled, myRating, totalRatings,
                rating, enableForMobileApp, canSelfEnroll);
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(courseType, "courseType");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(thumbnail, "thumbnail");
        Intrinsics.checkNotNullParameter(accessDate, "accessDate");
        Intrinsics.checkNotNullParameter(dueDate, "dueDate");
        Intrinsics.checkNotNullParameter(expiryDate, "expiryDate");
        this.courseId = id;
    }
}
