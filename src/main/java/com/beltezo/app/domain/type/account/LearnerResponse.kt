/*
 * Learner payload with optional links and a version; either may be null.
 */
package com.beltezo.app.domain.type.account

data class LearnerResponse(
    val _links: Links?,
    val version: String?
)
