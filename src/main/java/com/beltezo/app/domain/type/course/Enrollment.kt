/*
 * Holds enrollment attempts, limits, progress and status; retake permission, status and attempt
 * ids can change.
 */
package com.beltezo.app.domain.type.course

data class Enrollment(
    val attempts: Int,
    val discriminator: String,
    var isAllowedRetake: Boolean,
    val maxAttempts: Int,
    val progress: Float,
    var status: String,
    var assessmentAttemptIds: Set<String> = mutableSetOf()
) {
    companion object {
        /**
         * Equals Integer.MAX_VALUE, 2147483647, the largest value maxAttempts can hold.
         */
        const val UNLIMITED_ATTEMPTS: Int = Integer.MAX_VALUE
    }
}
