/*
 * Holds a token and a refresh token, both as non-null strings.
 */
package com.beltezo.app.domain.type.account

data class AuthTokenResponse(
    val token: String,
    val refreshToken: String
)
