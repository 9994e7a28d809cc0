/*
 * Translates course data between three shapes: cached CourseBase or CourseSummary records, the
 * CourseInfo domain type, and the CourseInfo2 display model. Reading from the cache turns stored
 * type and status strings into enums, instants into system-zone ZonedDateTime values, and a zero
 * rating into null. It then attaches the offline enrollment looked up by course id. Writing back
 * reverses each step, turning enums into names, dates into instants and a null rating into zero.
 */
package app.data.repository.course;

import app.data.course.enrollment.CourseEnrollmentRepository;
import app.course.cache.CourseBase;
import app.course.cache.CourseInfo2;
import app.course.cache.CourseSummary;
import app.course.offline.enrollment.CourseEnrollmentRepositoryImpl;

import com.beltezo.app.domain.type.course.CourseInfo;
import com.beltezo.app.domain.type.course.CourseType;
import com.beltezo.app.domain.type.course.EnrollmentStatus;
import com.beltezo.app.domain.type.course.offline.CourseEnrollment;

import app.ext.AppExtensionsKt;

import java.time.ZoneId;
import java.time.ZonedDateTime;

public final class CourseInfoMapper {
    /**
     * Supplies the offline CourseEnrollment for each course built by buildCourseInfo. It must be a
     * CourseEnrollmentRepositoryImpl, because the lookup casts it to that type.
     */
    public final CourseEnrollmentRepository courseEnrollmentRepository;

    public CourseInfoMapper(CourseEnrollmentRepository courseEnrollmentRepository) {
        this.courseEnrollmentRepository = courseEnrollmentRepository;
    }

    public final CourseInfo toCourseInfo(CourseSummary myCourseInfoEntity) {
        // Uses the summary's own courseId, whereas buildCourseInfo lets a caller pass an id
        // separately from the CourseBase record.
        return buildCourseInfo(myCourseInfoEntity.courseId, myCourseInfoEntity);
    }

    public final CourseInfo buildCourseInfo(String courseId, CourseBase courseInfoEntity) {
        String title = courseInfoEntity.title;
        CourseType courseType = AppExtensionsKt.toCourseType(courseInfoEntity.courseType);
        String description = courseInfoEntity.description;
        String thumbnail = courseInfoEntity.thumbnail;
        boolean enrolled = courseInfoEntity.enrolled;
        EnrollmentStatus status = AppExtensionsKt.toEnrollmentStatus(courseInfoEntity.status);
        int courseCount = courseInfoEntity.courseCount;
        float progress = courseInfoEntity.progress;
        // Each date is placed in the device's default zone without changing the instant, so
        // toInstant in the reverse mappers gives back the same moment. All three stored dates must
        // be non-null, since ofInstant rejects null.
        ZonedDateTime accessDate = ZonedDateTime.ofInstant(courseInfoEntity.accessDate, ZoneId.systemDefault());
        ZonedDateTime dueDate = ZonedDateTime.ofInstant(courseInfoEntity.dueDate, ZoneId.systemDefault());
        ZonedDateTime expiryDate = ZonedDateTime.ofInstant(courseInfoEntity.expiryDate, ZoneId.systemDefault());
        boolean consentToDownload = courseInfoEntity.consentToDownload;
        boolean courseRatingEnabled = courseInfoEntity.isCourseRatingEnabled;
        Integer myRating = courseInfoEntity.myRating;
        Integer totalRatings = courseInfoEntity.totalRatings;
        float storedRating = courseInfoEntity.rating;
        // A stored rating of zero is read back as no rating
        Float rating = storedRating == 0.0F ? null : Float.valueOf(storedRating);
        boolean enableForMobileApp = courseInfoEntity.enableForMobileApp;
        boolean canSelfEnroll = courseInfoEntity.canSelfEnroll;
        // The enrollment comes from the repository rather than from the cached record, so it
        // reflects whatever that repository holds for courseId at call time.
        CourseEnrollment enrollment =
                ((CourseEnrollmentRepositoryImpl) courseEnrollmentRepository).findCourseEnrollment(courseId);
        return new CourseInfo(
                courseId,
                title,
                courseType,
                description,
                thumbnail,
                enrolled,
                status,
                courseCount,
                progress,
                accessDate,
                dueDate,
                expiryDate,
                consentToDownload,
                courseRatingEnabled,
                myRating,
                totalRatings,
                rating,
                enableForMobileApp,
                canSelfEnroll,
                enrollment
        );
    }

    /**
     * inMyCourses is not part of CourseInfo and is supplied by the caller. It is the one field
     * CourseInfo2 receives beyond those that toEntity writes.
     */
    public final CourseInfo2 toDisplayModel(CourseInfo courseInfo, boolean inMyCourses) {
        // A null rating becomes 0.0 in the display model, the same way toEntity stores it.
        Float rating = courseInfo.getRating();
        return new CourseInfo2(
                courseInfo.getId(),
                courseInfo.getTitle(),
                AppExtensionsKt.getCourseTypeName(courseInfo.getCourseType()),
                courseInfo.getDescription(),
                courseInfo.getThumbnail(),
                courseInfo.getEnrolled(),
                AppExtensionsKt.getEnrollmentStatusName(courseInfo.getStatus()),
                courseInfo.getCourseCount(),
                courseInfo.getProgress(),
                courseInfo.getAccessDate().toInstant(),
                courseInfo.getDueDate().toInstant(),
                courseInfo.getExpiryDate().toInstant(),
                courseInfo.getConsentToDownload(),
                courseInfo.isCourseRatingEnabled(),
                courseInfo.getMyRating(),
                courseInfo.getTotalRatings(),
                rating == null ? 0.0F : rating.floatValue(),
                courseInfo.getEnableForMobileApp(),
                courseInfo.getCanSelfEnroll(),
                inMyCourses
        );
    }

    /**
     * Produces the cached form from a domain CourseInfo. The enrollment is not part of
     * CourseSummary; buildCourseInfo fetches it again from the repository when the record is read
     * back.
     */
    public final CourseSummary toEntity(CourseInfo courseInfo) {
        // A null rating is stored as 0.0, and buildCourseInfo reads that back as null, so null
        // survives a round trip. A real rating of exactly 0.0 also comes back as null.
        Float rating = courseInfo.getRating();
        return new CourseSummary(
                courseInfo.getId(),
                courseInfo.getTitle(),
                AppExtensionsKt.getCourseTypeName(courseInfo.getCourseType()),
                courseInfo.getDescription(),
                courseInfo.getThumbnail(),
                courseInfo.getEnrolled(),
                AppExtensionsKt.getEnrollmentStatusName(courseInfo.getStatus()),
                courseInfo.getCourseCount(),
                courseInfo.getProgress(),
                courseInfo.getAccessDate().toInstant(),
                courseInfo.getDueDate().toInstant(),
                courseInfo.getExpiryDate().toInstant(),
                courseInfo.getConsentToDownload(),
                courseInfo.isCourseRatingEnabled(),
                courseInfo.getMyRating(),
                courseInfo.getTotalRatings(),
                rating == null ? 0.0F : rating.floatValue(),
                courseInfo.getEnableForMobileApp(),
                courseInfo.getCanSelfEnroll()
        );
    }
}
