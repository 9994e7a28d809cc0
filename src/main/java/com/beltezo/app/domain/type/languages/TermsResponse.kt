package com.beltezo.app.domain.type.languages

import androidx.annotation.Keep

/**
 * Kept from code shrinking; terms may be null as well as empty.
 */
@Keep
/**
 * A response of getting terms.
 */
data class TermsResponse (
    val terms: List<IdValuePair>?
)
