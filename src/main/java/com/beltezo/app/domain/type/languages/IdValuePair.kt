/*
 * Pairs a nullable id with a nullable value, kept from shrinking.
 */
package com.beltezo.app.domain.type.languages

import androidx.annotation.Keep

@Keep
data class IdValuePair(
        val id: String?,
        val value: String?
)
