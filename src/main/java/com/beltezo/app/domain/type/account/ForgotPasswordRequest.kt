/*
 * Forgot-password request in which every field defaults to null, so a caller may set only some
 * fields.
 */
package com.beltezo.app.domain.type.account

data class ForgotPasswordRequest(
    val userName: String? = null,
    val emailAddress: String? = null,
    val languageId: String? = null
)
