/*
 * Holds one claim pairing a Value with a Key that defaults to Learner.Enrollment.
 */
package com.beltezo.app.domain.type.course

data class BasicAuthTokenClaims(
    val Value: String,
    val Key: String = "Learner.Enrollment"
)
