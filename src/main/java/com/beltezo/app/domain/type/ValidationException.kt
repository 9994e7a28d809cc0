/*
 * Domain exception thrown when a value fails validation, carrying its DomainError.
 */
package com.beltezo.app.domain.type

import app.error2.DomainError
import app.error2.DomainException

open class ValidationException(error: DomainError, message: String? = null, cause: Throwable? = null) : DomainException(error, message, cause)
