/*
 * Wraps a value that must be present; null or blank input throws FIELD_REQUIRED.
 */
package com.beltezo.app.domain.type

import app.error2.DomainError

data class RequiredField(val field: String?) : TinyType {
    init {
        if (field.isNullOrBlank()) throw ValidationException(DomainError.FIELD_REQUIRED)
    }
}
