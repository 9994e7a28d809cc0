/*
 * Holds the course fields shared by CourseInfo2 and CourseSummary, set once by the constructor and
 * read as public fields. The Kotlin Intrinsics checks throw for a null title, course type,
 * description, thumbnail or any of the three dates before any field is assigned, so a half-filled
 * object is never built. Status, myRating and totalRatings may stay null. Every field is final
 * except canSelfEnroll.
 */
package app.course.cache;

import kotlin.jvm.internal.Intrinsics;

import java.time.Instant;

public class CourseBase {

    public CourseBase(
            String title, String courseType, String description, String thumbnail, boolean enrolled,
            String status, int courseCount, float progress, Instant accessDate, Instant dueDate,
            Instant expiryDate, boolean consentToDownload, boolean isCourseRatingEnabled,
            Integer myRating, Integer totalRatings, float rating, boolean enableForMobileApp,
            boolean canSelfEnroll) {
        // Status, myRating and totalRatings get no check: null there means "no value", which the
        // cache stores as SQL NULL and keeps distinct from an empty string or a rating of 0.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(courseType, "courseType");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(thumbnail, "thumbnail");
        Intrinsics.checkNotNullParameter(accessDate, "accessDate");
        Intrinsics.checkNotNullParameter(dueDate, "dueDate");
        Intrinsics.checkNotNullParameter(expiryDate, "expiryDate");
        this.title = title;
        this.courseType = courseType;
        this.description = description;
        this.thumbnail = thumbnail;
        this.enrolled = enrolled;
        this.status = status;
        this.courseCount = courseCount;
        this.progress = progress;
        this.accessDate = accessDate;
        this.dueDate = dueDate;
        this.expiryDate = expiryDate;
        this.consentToDownload = consentToDownload;
        this.isCourseRatingEnabled = isCourseRatingEnabled;
        this.myRating = myRating;
        this.totalRatings = totalRatings;
        this.rating = rating;
        this.enableForMobileApp = enableForMobileApp;
        this.canSelfEnroll = canSelfEnroll;
    }

    public final String title;
    public final String courseType;
    public final String description;
    public final String thumbnail;
    public final boolean enrolled;
    public final String status;
    public final int courseCount;
    public final float progress;
    public final Instant accessDate;
    public final Instant dueDate;
    public final Instant expiryDate;
    public final boolean consentToDownload;
    public final boolean isCourseRatingEnabled;
    public final Integer myRating;
    public final Integer totalRatings;
    public final float rating;
    public final boolean enableForMobileApp;
    /**
     * This is the only non-final field, so code holding the object can change self-enrollment
     * after construction; an insert stores whatever value it holds at that moment.
     */
    public boolean canSelfEnroll;


}
