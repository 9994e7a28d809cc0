/*
 * One survey answer choice with its display order, optional label and linked course ids.
 */
package com.beltezo.app.domain.type.lesson.survey

data class Option(
    val id: String,
    val name: String?,
    val order: Int,
    val customFieldValue: String?,
    val courseIds: List<String>
)
