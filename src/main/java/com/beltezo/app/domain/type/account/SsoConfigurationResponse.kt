/*
 * Holds an optional single sign-on redirection URL; callers must handle null.
 */
package com.beltezo.app.domain.type.account

data class SsoConfigurationResponse(
    val redirectionUrl: String?
)
