/*
 * Converts a CourseDetails domain object into a CourseDetailsEntity tree. It copies the scalar
 * fields and rebuilds two nested collections. Chapters become CourseChapterEntity lists, each
 * holding CourseLessonEntity items that carry an EnrollmentEntity copied from the lesson's
 * Enrollment. Groups become CourseGroupEntity lists holding CourseEntity items. The mapper holds
 * no state, so one instance can serve any number of calls.
 */
package app.data.repository.course;

import app.coursedetails.CourseChapterEntity;
import app.coursedetails.CourseDetailsEntity;
import app.coursedetails.CourseEntity;
import app.coursedetails.CourseGroupEntity;
import app.coursedetails.CourseLessonEntity;
import app.coursedetails.EnrollmentEntity;

import com.beltezo.app.domain.type.course.Course;
import com.beltezo.app.domain.type.course.CourseChapter;
import com.beltezo.app.domain.type.course.CourseDetails;
import com.beltezo.app.domain.type.course.CourseGroup;
import com.beltezo.app.domain.type.course.CourseLesson;
import com.beltezo.app.domain.type.course.Enrollment;

import app.ext.AppExtensionsKt;

import java.util.ArrayList;

public final class CourseDetailsMapper {

    /**
     * Walks chapters and groups in the order their lists return them, so entity order matches
     * domain order. An empty chapter, lesson, group or course list yields an empty entity list
     * rather than null.
     */
    public final CourseDetailsEntity map(CourseDetails courseDetails) {
        String id = courseDetails.getId();
        String name = courseDetails.getName();
        // The course type is stored as its name string via getCourseTypeName, so the entity
        // carries text rather than the enum.
        String courseType = AppExtensionsKt.getCourseTypeName(courseDetails.getCourseType());
        double downloadSize = courseDetails.getDownloadSize();
        boolean hasMetPrerequisites = courseDetails.getHasMetPrerequisites();
        boolean pacingEnabled = courseDetails.isPacingEnabled();
        boolean allowFailure = courseDetails.getAllowFailure();

        ArrayList<CourseChapterEntity> chapters = new ArrayList<>();
        for (CourseChapter chapter : courseDetails.getChapters()) {
            String chapterId = chapter.getId();
            String chapterName = chapter.getName();
            boolean locked = chapter.isLocked();
            String status = chapter.getStatus();
            ArrayList<CourseLessonEntity> lessons = new ArrayList<>();
            for (CourseLesson lesson : chapter.getLessons()) {
                String lessonId = lesson.getId();
                String lessonName = lesson.getName();
                String description = lesson.getDescription();
                String link = lesson.getLink();
                // Every lesson must carry an enrollment, because its getters are called here
                // without a null check.
                Enrollment enrollment = lesson.getEnrollment();
                // Argument order must match the EnrollmentEntity constructor: attempts,
                // discriminator, retake flag, max attempts, progress, attempt ids, status.
                EnrollmentEntity enrollmentEntity = new EnrollmentEntity(
                        enrollment.getAttempts(),
                        enrollment.getDiscriminator(),
                        enrollment.isAllowedRetake(),
                        enrollment.getMaxAttempts(),
                        enrollment.getProgress(),
                        enrollment.getAssessmentAttemptIds(),
                        enrollment.getStatus()
                );
                lessons.add(new CourseLessonEntity(
                        lessonId,
                        lessonName,
                        description,
                        link,
                        enrollmentEntity,
                        lesson.isNotAvailable(),
                        lesson.getConsumeLicenseLink()
                ));
            }
            chapters.add(new CourseChapterEntity(chapterId, chapterName, locked, status, lessons));
        }

        ArrayList<CourseGroupEntity> groups = new ArrayList<>();
        for (CourseGroup group : courseDetails.getGroups()) {
            String groupId = group.getId();
            String groupName = group.getName();
            int requiredCourseCount = group.getRequiredCourseCount();
            boolean locked = group.isLocked();
            boolean complete = group.isComplete();
            ArrayList<CourseEntity> courses = new ArrayList<>();
            for (Course course : group.getCourses()) {
                // Only the id and the self-enroll flag of each grouped course are kept; the rest
                // of the Course data does not reach the entity.
                courses.add(new CourseEntity(course.getId(), course.getCanSelfEnroll()));
            }
            groups.add(new CourseGroupEntity(groupId, groupName, requiredCourseCount, locked, complete, courses));
        }

        return new CourseDetailsEntity(
                id,
                name,
                courseType,
                downloadSize,
                hasMetPrerequisites,
                pacingEnabled,
                allowFailure,
                chapters,
                groups
        );
    }
}
