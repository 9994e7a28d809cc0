/*
 * Builds the offline launch body for GetCourseLessonDetailUseCase: it logs, cancels work tagged
 * with the course id, loads the stored CourseInfo, passes the prepared lesson details to the
 * collector, and then flags the course for sync.
 */
package app.usecase.course

import com.beltezo.app.domain.type.course.CourseDetails
import com.beltezo.app.domain.type.course.CourseLessonDetail
import kotlinx.coroutines.flow.FlowCollector
import app.logging.Logger

/**
 * Flow body of [GetCourseLessonDetailUseCase] for an offline launch: emits the
 * [CourseLessonDetail]s prepared for the course and then marks the course as needing sync.
 */
@Suppress("FunctionName")
fun ExecuteForOfflineCoroutine(
        courseDetails: CourseDetails,
        source: String,
        useCase: GetCourseLessonDetailUseCase
): ExecuteForOfflineFun =
        object : ExecuteForOfflineFun {
            override suspend fun invoke(collector: FlowCollector<CourseLessonDetail?>) {
                Logger.log("executeForOffline(${courseDetails.name}, $source)")

                useCase.appWorkManager.cancelAllWorkByTag(courseDetails.id)

                // A missing course throws before any detail is emitted, so the collector receives
                // nothing.
                val loadedCourse = useCase.courseRepository.getCourseInfoById(courseDetails.id)
                        ?: throw RuntimeException("Cannot find course info, id=${courseDetails.id}")

                useCase.courseLessonDetailRepository
                        .prepareLessonLaunchOffline(source, loadedCourse, courseDetails)
                        .collect(collector)

                // Reached only after the prepared flow completes; if collection throws, the course
                // is not flagged.
                useCase.courseEnrollmentRepository.setCourseSyncNeeded(loadedCourse)
            }
        }
