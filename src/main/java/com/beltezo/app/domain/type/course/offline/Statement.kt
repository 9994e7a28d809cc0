/*
 * Carries one statement's verb and payload, tied to an attempt and creation time.
 */
package com.beltezo.app.domain.type.course.offline

import java.time.Instant

data class Statement(
        val id: String,
        val attemptId: String,
        val verb: String,
        val payload: String,
        val createdTime: Instant
)
