/*
 * Validated email address; construction throws ValidationException.
 */
package com.beltezo.app.domain.type

import app.error2.DomainError
import java.util.regex.Pattern

data class Email(val email: String?) : TinyType {
    init {
        when {
            // Blankness is checked first (FIELD_REQUIRED), so null never reaches the matcher.
            email.isNullOrBlank() -> throw ValidationException(DomainError.FIELD_REQUIRED)
            !emailPattern.matcher(email).matches() -> throw ValidationException(DomainError.EMAIL_INVALID)
        }
    }

    companion object {
        private val emailPattern = Pattern
                .compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" + "\\@" + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" + "(" + "\\." + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + ")+")
    }
}
