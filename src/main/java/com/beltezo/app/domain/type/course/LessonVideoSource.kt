/*
 * Holds a video source's name, url and mimeType as required strings.
 */
package com.beltezo.app.domain.type.course

data class LessonVideoSource(
    val name: String,
    val url: String,
    val mimeType: String,
)
