package app.domain.offline.sync

/**
 * Queues the SCORM initialize call of an offline launch; it is sent with the course's next sync.
 */
suspend operator fun OfflineCourseSyncUseCase.invoke(attemptId: String, courseId: String, lessonId: String) {
    offlineCourseApiCallRepository.submitOfflineCall(
        offlineApiCallFactory.createScormInitializeApiCall(attemptId, courseId, lessonId)
    )
}
