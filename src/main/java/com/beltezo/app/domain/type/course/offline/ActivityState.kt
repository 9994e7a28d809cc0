/*
 * Immutable record of one agent's text payload for an activity attempt, stamped with its creation
 * time.
 */
package com.beltezo.app.domain.type.course.offline

import java.time.Instant

data class ActivityState(
    val id: String,
    val activityId: String, //Activity ID
    val registrationId: String?,
    val attemptId: String,
    val agent: String,
    val payload: String,
    val createdTime: Instant
)
