/*
 * Wraps an optional links object, which may itself be null.
 */
package com.beltezo.app.domain.type.account

data class AuthErrorResponse(
    val _links: AuthErrorResponseLinks?
)
