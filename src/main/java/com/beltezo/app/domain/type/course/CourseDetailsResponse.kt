/*
 * Carries course detail fields in which every value is nullable, so any of them may be absent.
 */
package com.beltezo.app.domain.type.course

data class CourseDetailsResponse(
    val id: String?,
    val name: String?,
    val description: String?,
    val language: String?,
    val imageUri: String?,
    val courseType: String?,
    val hasMetPrerequisites: Boolean?,
    val isPacingEnabled: Boolean?,
    val allowFailure: Boolean?,
    val _links: CourseDetailLinks?
)
