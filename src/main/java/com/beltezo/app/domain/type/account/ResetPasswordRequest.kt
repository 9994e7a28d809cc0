/*
 * Carries only the new password value sent to reset a password.
 */
package com.beltezo.app.domain.type.account

data class ResetPasswordRequest(
    val newPassword: String
)
