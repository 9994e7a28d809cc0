/*
 * Declares lesson-detail operations: four suspend through a Continuation, two are plain calls, and
 * launch preparation is exposed as Flows of CourseLessonDetail, online from a launch URL and
 * license id or offline from already loaded course data.
 */
package app.lms.support.course;

import app.data.offline.OfflineLessonRepository;

import com.beltezo.app.domain.type.course.CourseDetails;
import com.beltezo.app.domain.type.course.CourseInfo;
import com.beltezo.app.domain.type.course.CourseLessonDetail;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Lesson details from the LMS, kept in the database, and the lesson's completion.
 */
public interface CourseLessonDetailRepository {

    Object fetchLessonDetails(String id, Continuation<? super CourseLessonDetail> $completion);

    Object getLocalLessonDetails(String id, Continuation<? super CourseLessonDetail> $completion);

    void deleteLessonDetails(String id);

    Object markLessonComplete(String attemptActivityUrl, Continuation<? super Unit> $completion);

    /**
     * Offline completion is keyed by course, lesson and attempt ids rather than by the attempt
     * activity URL that markLessonComplete takes.
     */
    Object offlineLessonComplete(String courseId, String lessonId, String attemptId, Continuation<? super Unit> $completion);

    OfflineLessonRepository getOfflineApiCallRepository();

    Flow<CourseLessonDetail> prepareLessonLaunch(String lessonLaunchUrl, String licenseId);

    Flow<CourseLessonDetail> prepareLessonLaunchOffline(String lessonId, CourseInfo courseInfo, CourseDetails courseDetails);
}
