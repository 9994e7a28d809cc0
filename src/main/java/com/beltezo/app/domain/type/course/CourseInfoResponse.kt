/*
 * Holds one course's details as plain, read-only values. Most fields are nullable, but id,
 * enrolled, progress and isCourseRatingEnabled must always be given.
 */
package com.beltezo.app.domain.type.course

/**
 * consentToDownload is the only field with a default, and it is false when left out at
 * construction.
 */
data class CourseInfoResponse(
    val _links: CourseInfoLinks?,
    val id: String,
    val courseType: String?,
    val name: String?,
    val description: String?,
    val accessDate: String?,
    val enrolled: Boolean,
    val enrollmentStatus: String?,
    val progress: Float,
    val imageUrl: String?,
    val dueDate: String?,
    val expiryDate: String?,
    val courseCount: Int?,
    val consentToDownload: Boolean = false,
    val isCourseRatingEnabled: Boolean,
    val myRating: Int?,
    val totalRatings: Int?,
    val rating: Float?,
    val enableForMobileApp: Boolean?,
    val canSelfEnroll: Boolean?
)
