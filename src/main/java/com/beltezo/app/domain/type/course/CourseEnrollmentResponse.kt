/*
 * Holds nullable enrollment fields for a course; Moshi maps the JSON key _links onto links.
 */
package com.beltezo.app.domain.type.course

import com.squareup.moshi.Json

data class CourseEnrollmentResponse(
    val progress: Float?,
    val enrollmentStatus: String?,
    val accessDate: String?,
    val dueDate: String?,
    val expiryDate: String?,
    val mustAcceptTermsAndConditions: Boolean?,
    @Json(name = "_links")
    val links: Links?
)
