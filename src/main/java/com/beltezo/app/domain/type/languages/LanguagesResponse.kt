package com.beltezo.app.domain.type.languages

import androidx.annotation.Keep

/**
 * _embedded may be null, so reaching the languages takes two null checks.
 */
@Keep
/**
 * A response of getting languages
 */
data class LanguagesResponse (
        val _embedded: Languages?
)
