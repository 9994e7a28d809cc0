/*
 * Immutable record tying a text payload to one activity attempt, with its creation time.
 */
package com.beltezo.app.domain.type.course.offline

import java.time.Instant

data class ActivityProfile(
    val id: String,
    val activityId: String,
    val attemptId: String,
    val payload: String,
    val createdTime: Instant
)
