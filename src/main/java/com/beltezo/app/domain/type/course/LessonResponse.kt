/*
 * Models a lesson payload in which every field is nullable, so absent values arrive as null.
 */
package com.beltezo.app.domain.type.course

/**
 * The _links field nests LessonLinks, and enrollment nests an EnrollmentResponse.
 */
data class LessonResponse(
    val id: String?,
    val _links: LessonLinks?,
    val name: String?,
    val courseId: String?,
    val description: String?,
    val hasExam: Boolean?,
    val isNotAvailable: Boolean?,
    val isProctored: Boolean?,
    val isRetired: Boolean?,
    val type: String?,
    val enrollment: EnrollmentResponse?,
)
