/*
 * Pairs a refresh token with a verifier and device identifier; accessMode defaults to Mobile.
 */
package com.beltezo.app.domain.type.account

data class AuthTokenRequest(
    val refreshToken: String,
    val accessMode: String = "Mobile",
    val verifier: String,
    val deviceIdentifier: String
)
