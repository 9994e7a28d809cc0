/*
 * Mirrors the fields of Enrollment, except attempt ids, with every field nullable.
 */
package com.beltezo.app.domain.type.course

data class EnrollmentResponse(
    val attempts: Int?,
    val discriminator: String?,
    val isAllowedRetake: Boolean?,
    val maxAttempts: Int?,
    val progress: Float?,
    val status: String?
)
