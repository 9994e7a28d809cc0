package com.beltezo.app.domain.type.languages

import androidx.annotation.Keep

/**
 * Kept from code shrinking; abbreviation and the links object may both be absent.
 */
@Keep
/**
 * A response item of getting languages
 */
data class Language (
        val abbreviation: String?,
        val _links: LanguageLink?
)
