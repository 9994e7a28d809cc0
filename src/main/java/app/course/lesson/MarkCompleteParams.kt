package app.course.lesson

import com.beltezo.app.domain.type.course.CourseDetails
import com.beltezo.app.domain.type.course.CourseInfo
import com.beltezo.app.domain.type.course.CourseLessonDetail

/**
 * What marking one lesson complete needs: the course, its details, the lesson and the attempt.
 */
data class MarkCompleteParams(
    val course: CourseInfo,
    val courseDetails: CourseDetails,
    val lessonDetails: CourseLessonDetail,
    val attemptId: String
)
