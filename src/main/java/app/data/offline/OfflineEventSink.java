/*
 * Contract for applying offline progress: a suspending curriculum update for a CourseDetails, and
 * two synchronous per-lesson updates that take the course, its details and the lesson.
 */
package app.data.offline;

import com.beltezo.app.domain.type.course.CourseDetails;
import com.beltezo.app.domain.type.course.CourseInfo;
import com.beltezo.app.domain.type.course.CourseLessonDetail;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Lesson and curriculum progress made offline, applied to the stored course.
 */
public interface OfflineEventSink {

    Object updateCurriculum(CourseDetails courseDetails, Continuation<? super Unit> $completion);

    void markLessonStatus(CourseInfo courseInfo, CourseDetails courseDetails, CourseLessonDetail lesson, String lessonStatus);

    /**
     * Takes raw CMI data as a string instead of a status value.
     */
    void updateScormLessonStatus(CourseInfo courseInfo, CourseDetails courseDetails, CourseLessonDetail lesson, String cmiData);
}
