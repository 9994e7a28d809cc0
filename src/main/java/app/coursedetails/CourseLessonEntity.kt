/*
 * Lesson record whose state changes only through its enrollment.
 */
package app.coursedetails

data class CourseLessonEntity(
    val id: String,
    val name: String,
    val description: String,
    val link: String,
    val enrollment: EnrollmentEntity,
    val isNotAvailable: Boolean,
    val consumeLicense: String?
) {
    /**
     * Mutates the referenced enrollment in place, so copies sharing it see the update.
     */
    fun updateStatus(status: String, attemptIds: Set<String>) {
        enrollment.status = status
        enrollment.assessmentAttemptIds = attemptIds
    }
}
