package app.domain.sync

import app.course.offline.enrollment.CourseEnrollmentRepositoryImpl
import app.lms.support.course.CourseRepository
import app.data.course.enrollment.CourseEnrollmentRepository
import app.data.offline.OfflineLessonRepository
import app.data.offline.TransmitEventCallback
import app.data.repository.course.CourseRepositoryImpl

class SyncCourseProgressUseCase(
    private val offlineCourseApiCallRepository: OfflineLessonRepository,
    private val courseEnrollmentRepository: CourseEnrollmentRepository,
    private val courseRepository: CourseRepository,
    private val callback: TransmitEventCallback
) {

    suspend fun clearSyncNeeded(courseId: String) {
        val course = (courseRepository as CourseRepositoryImpl).getCourseInfoById(courseId)

        // For an unknown course id, this returns without clearing or refreshing anything.
        if (course == null) return
        (courseEnrollmentRepository as CourseEnrollmentRepositoryImpl).clearCourseSyncNeeded(course)
        (courseEnrollmentRepository as CourseEnrollmentRepositoryImpl).refresh(course)
        (courseRepository as CourseRepositoryImpl).refreshCourses()
    }

    /**
     * The sync of one course as a flow of its progress.
     */
    fun execute(courseId: String): kotlinx.coroutines.flow.Flow<Float> =
        kotlinx.coroutines.flow.flow { downloadAndSync(courseId, this) }

    /**
     * Progress values arrive first, then a final 100f once local state is refreshed.
     */
    suspend fun downloadAndSync(courseId: String, collector: kotlinx.coroutines.flow.FlowCollector<Float>) {
            // 1) Forward the download progress to the collector as Float
            val flowA = offlineCourseApiCallRepository.downloadLessonFile(
                courseId,
                callback
            )
            // This suspends until the download flow completes. If it throws, the course is never
            // cleared and 100 is never emitted.
            flowA.collect(ProgressFlowCollector(collector))

            // 2) Mark the course as synced and refresh its local state
            clearSyncNeeded(courseId)

            // 3) Report completion at 100%
            collector.emit(100f)

    }

    companion object {
        /** Static form of clearSyncNeeded, as SyncCourseProgressRefreshContinuation calls it. */
        @JvmStatic
        suspend fun clearSyncNeeded(useCase: SyncCourseProgressUseCase, courseId: String) = useCase.clearSyncNeeded(courseId)
    }
}
