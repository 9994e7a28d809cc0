/*
 * Holds the optional terms link that Language exposes through _links.
 */
package com.beltezo.app.domain.type.languages

import androidx.annotation.Keep
import com.beltezo.app.domain.type.account.Link

@Keep
data class LanguageLink(
        val terms: Link?)
