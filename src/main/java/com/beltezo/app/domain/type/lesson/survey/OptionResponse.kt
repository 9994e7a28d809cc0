/*
 * Holds the same five fields as Option, under a separate type name.
 */
package com.beltezo.app.domain.type.lesson.survey

data class OptionResponse(
    val id: String,
    val name: String?,
    val order: Int,
    val customFieldValue: String?,
    val courseIds: List<String>
)
