/*
 * Holds one optional passwordReset link, which is null when absent.
 */
package com.beltezo.app.domain.type.account

data class AuthErrorResponseLinks(
    val passwordReset: Link?
)
