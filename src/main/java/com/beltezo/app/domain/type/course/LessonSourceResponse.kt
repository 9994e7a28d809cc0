/*
 * Describes one lesson source by name, url and mimeType, each nullable.
 */
package com.beltezo.app.domain.type.course

data class LessonSourceResponse(
    val name: String?,
    val url: String?,
    val mimeType: String?,
)
