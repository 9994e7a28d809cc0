/*
 * Carries one non-null attemptId string, so an absent value cannot be represented.
 */
package com.beltezo.app.domain.type.course

data class AttemptIDResponse(
    val attemptId: String
)
