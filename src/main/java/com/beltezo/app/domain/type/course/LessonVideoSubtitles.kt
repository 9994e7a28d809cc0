/*
 * Pairs a subtitle track url with its language, both required strings.
 */
package com.beltezo.app.domain.type.course

data class LessonVideoSubtitles(
    val url: String,
    val language: String,
)
