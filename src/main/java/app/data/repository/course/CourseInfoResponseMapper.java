/*
 * Builds a domain CourseInfo from a CourseInfoResponse and replaces absent values with defaults:
 * empty strings for text, zero for the course count, true for the mobile and self-enroll flags,
 * and the epoch for null dates. Date strings are parsed with a UTC ISO local date-time formatter
 * that is created on first use. The offline enrollment is looked up by the response id.
 */
package app.data.repository.course;

import app.data.course.enrollment.CourseEnrollmentRepository;
import app.course.offline.enrollment.CourseEnrollmentRepositoryImpl;

import com.beltezo.app.domain.type.course.CourseInfo;
import com.beltezo.app.domain.type.course.CourseInfoResponse;
import com.beltezo.app.domain.type.course.CourseType;
import com.beltezo.app.domain.type.course.EnrollmentStatus;
import com.beltezo.app.domain.type.course.offline.CourseEnrollment;

import app.ext.AppExtensionsKt;

import kotlin.Lazy;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Maps CourseInfoResponse API objects to domain CourseInfo objects.
 */
public final class CourseInfoResponseMapper {
    /**
     * Must be a CourseEnrollmentRepositoryImpl, since map casts it to that type to find the
     * enrollment.
     */
    public final CourseEnrollmentRepository courseEnrollmentRepository;
    /**
     * Holds the formatter from DateFormatterProvider. Kotlin lazy builds it on the first getValue
     * and returns that same instance on every later call.
     */
    public final Lazy dateFormatter;

    public CourseInfoResponseMapper(CourseEnrollmentRepository courseEnrollmentRepository) {
        this.courseEnrollmentRepository = courseEnrollmentRepository;
        this.dateFormatter = kotlin.LazyKt.lazy(DateFormatterProvider.instance);
    }

    public final CourseInfo map(CourseInfoResponse courseInfoResponse) {
        String id = courseInfoResponse.getId();
        String name = courseInfoResponse.getName();
        String title = name == null ? "" : name;
        String courseTypeName = courseInfoResponse.getCourseType();
        // A missing course type is passed on as an empty string, so toCourseType decides what an
        // empty name maps to.
        CourseType courseType = AppExtensionsKt.toCourseType(courseTypeName == null ? "" : courseTypeName);
        String description = courseInfoResponse.getDescription();
        String descriptionText = description == null ? "" : description;
        String imageUrl = courseInfoResponse.getImageUrl();
        String thumbnail = imageUrl == null ? "" : imageUrl;
        boolean enrolled = courseInfoResponse.getEnrolled();
        EnrollmentStatus status = AppExtensionsKt.toEnrollmentStatus(courseInfoResponse.getEnrollmentStatus());
        Integer courseCount = courseInfoResponse.getCourseCount();
        int count = courseCount == null ? 0 : courseCount.intValue();
        float progress = courseInfoResponse.getProgress();
        ZonedDateTime accessDate =
                ZonedDateTime.ofInstant(parseDate(courseInfoResponse.getAccessDate()), ZoneId.systemDefault());
        ZonedDateTime dueDate =
                ZonedDateTime.ofInstant(parseDate(courseInfoResponse.getDueDate()), ZoneId.systemDefault());
        ZonedDateTime expiryDate =
                ZonedDateTime.ofInstant(parseDate(courseInfoResponse.getExpiryDate()), ZoneId.systemDefault());
        boolean consentToDownload = courseInfoResponse.getConsentToDownload();
        boolean courseRatingEnabled = courseInfoResponse.isCourseRatingEnabled();
        Integer myRating = courseInfoResponse.getMyRating();
        Integer totalRatings = courseInfoResponse.getTotalRatings();
        // Rating stays nullable here, unlike the count and the flags, so a missing rating remains
        // null in the domain object.
        Float rating = courseInfoResponse.getRating();
        Boolean enableForMobileApp = courseInfoResponse.getEnableForMobileApp();
        // Absent mobile and self-enroll flags default to true, not false.
        boolean mobileEnabled = enableForMobileApp == null ? true : enableForMobileApp.booleanValue();
        Boolean canSelfEnroll = courseInfoResponse.getCanSelfEnroll();
        boolean selfEnroll = canSelfEnroll == null ? true : canSelfEnroll.booleanValue();
        CourseEnrollment enrollment = ((CourseEnrollmentRepositoryImpl) courseEnrollmentRepository)
                .findCourseEnrollment(courseInfoResponse.getId());
        return new CourseInfo(
                id,
                title,
                courseType,
                descriptionText,
                thumbnail,
                enrolled,
                status,
                count,
                progress,
                accessDate,
                dueDate,
                expiryDate,
                consentToDownload,
                courseRatingEnabled,
                myRating,
                totalRatings,
                rating,
                mobileEnabled,
                selfEnroll,
                enrollment
        );
    }

    // Missing or unparsed dates fall back to the epoch
    public final Instant parseDate(String isoDateString) {
        Instant ret = null;

        if (isoDateString != null)
            ret = ((DateTimeFormatter) dateFormatter.getValue()).parse(isoDateString, Instant::from);

        // Only a null input reaches this point with ret still null, which gives Instant.EPOCH.
        return ret == null ? Instant.EPOCH : ret;
    }
}
