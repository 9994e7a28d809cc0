/*
 * Minimal course record: an id and whether self-enrollment is allowed.
 */
package com.beltezo.app.domain.type.course

data class Course(
    val id: String,
    val canSelfEnroll: Boolean,
)
