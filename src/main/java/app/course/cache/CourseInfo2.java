/*
 * Adds a string id and a catalog flag to the shared course fields, giving the full row shape that
 * the course_info cache reads and writes. The securityClearance argument is stored in the base
 * status field.
 */
package app.course.cache;

import kotlin.jvm.internal.Intrinsics;

import java.time.Instant;

public final class CourseInfo2 extends CourseBase {
    /**
     * This field is not final, so it can be reassigned or set to null after construction; the
     * DAO's bind step writes NULL for a null id.
     */
    public String courseId;

    public final boolean displayInCatalog;

    public CourseInfo2(String id, String title, String courseType,
                       String description, String thumbnail, boolean enrolled, String securityClearance,
                       int courseCount, float progress, Instant accessDate, Instant dueDate,
                       Instant expiryDate, boolean consentToDownload, boolean isCourseRatingEnabled,
                       Integer myRating, Integer totalRatings, float rating,
                       boolean enableForMobileApp, boolean canSelfEnroll, boolean displayInCatalog) {
        // The super call runs first, so a null title, type, description, thumbnail or date throws
        // in the base constructor before the id check below is reached.
        super(title, courseType, description, thumbnail, enrolled, securityClearance, courseCount, progress,
                accessDate, dueDate, expiryDate, consentToDownload, isCourseRatingEnabled, myRating,
                totalRatings, rating, enableForMobileApp, canSelfEnroll);
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(courseType, "courseType");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(thumbnail, "thumbnail");
        Intrinsics.checkNotNullParameter(accessDate, "accessDate");
        Intrinsics.checkNotNullParameter(dueDate, "dueDate");
        Intrinsics.checkNotNullParameter(expiryDate, "expiryDate");
        this.courseId = id;
        this.displayInCatalog = displayInCatalog;
    }
}
