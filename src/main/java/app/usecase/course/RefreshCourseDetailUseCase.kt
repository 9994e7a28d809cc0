/*
 * Refreshes a course's curriculum. Before fetching fresh details, it walks the courses in the
 * cached details, refreshing enrollment for each one that is not downloaded, and hands the cached
 * curriculum to the offline sink if any course is downloaded. It then refreshes the course's own
 * enrollment and returns the details from the repository's refresh.
 */
package app.usecase.course

import app.lms.support.course.CourseDetailsRepository
import app.lms.support.course.CourseRepository
import app.data.course.enrollment.CourseEnrollmentRepository
import app.data.offline.OfflineEventSink
import app.logging.Logger
import com.beltezo.app.domain.type.course.CourseDetails
import com.beltezo.app.domain.type.course.CourseInfo
import kotlinx.coroutines.flow.flow

class RefreshCourseDetailUseCase(
    val courseRepository: CourseRepository,
    val courseDetailsRepository: CourseDetailsRepository,
    private val courseEnrollmentRepository: CourseEnrollmentRepository,
    private val offlineCourseEnrollmentRepository: OfflineEventSink
) {

    suspend fun refreshCurriculum(courseInfo: CourseInfo): CourseDetails {
        val courseId = courseInfo.id
        // With nothing cached, this block is skipped and only the course's own enrollment refresh
        // and the detail refresh run.
        courseDetailsRepository.loadCourseDetailsFromDb(courseId)?.let { courseDetails ->

            var anyDownloaded = false
            courseDetails.forEachCourse {
                // Once one course is downloaded the flag stays true, while the loop still
                // refreshes each later course that is not downloaded.
                anyDownloaded = anyDownloaded || it.downloaded
                if (!it.downloaded) { // it's not downloaded
                    courseEnrollmentRepository.refresh(it)
                }
            }

            if (anyDownloaded) { // one of its course(s) is downloaded
                offlineCourseEnrollmentRepository.updateCurriculum(courseDetails)
            }
        }

        courseEnrollmentRepository.refresh(courseInfo)
        Logger.log("retrieve curriculum from API, $courseInfo")
        return courseDetailsRepository.refreshCourseDetail(courseId)
    }

    fun observeCurriculum(courseId: String) = flow(
        RefreshCourseDetailTask(courseId, this)
    )

    // The name the course details screen calls observeCurriculum by.
    fun loadCourseDetailsFromDb(courseId: String) = observeCurriculum(courseId)

    private suspend fun CourseDetails.forEachCourse(action: suspend (CourseInfo) -> Unit) {
        groups.forEach { group ->
            group.courses.forEach { course ->
                courseRepository.getCourseInfoById(course.id)?.let {
                    action(it)
                }
            }
        }
    }

    companion object {
        /** Static form of refreshCurriculum, as RefreshCurriculumState calls it. */
        @JvmStatic
        suspend fun refreshCurriculum(useCase: RefreshCourseDetailUseCase, courseInfo: CourseInfo) = useCase.refreshCurriculum(courseInfo)
    }
}
