/*
 * Enrollment record; only status and the nullable attempt-id set can be reassigned.
 */
package app.coursedetails

data class EnrollmentEntity(
    val attempts: Int,
    val discriminator: String,
    val isAllowedRetake: Boolean,
    val maxAttempts: Int,
    val progress: Float,
    var assessmentAttemptIds: Set<String>?,
    var status: String,
)
