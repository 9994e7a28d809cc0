/*
 * Wraps a token that may be null, so callers must handle its absence.
 */
package com.beltezo.app.domain.type.course

data class BasicTokenResponse(
    val token: String?
)
