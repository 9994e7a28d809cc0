/*
 * Pairs a lesson ID with properties, each key mapping to a list of string values.
 */
package com.beltezo.app.domain.type.course.offline

data class AiccLessonPackageModel(
    val lessonId: String,
    val properties: Map<String, List<String>>
)
