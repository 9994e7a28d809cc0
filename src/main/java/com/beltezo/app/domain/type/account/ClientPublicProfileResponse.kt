/*
 * Carries a client's public profile: feature flags, default language, embedded Languages and
 * links. The nested Links holds an optional SSO configuration link.
 */
package com.beltezo.app.domain.type.account

import com.beltezo.app.domain.type.languages.Languages

data class ClientPublicProfileResponse(
    val ecommerceEnabled: Boolean,
    val isPublicDashboardEnabled: Boolean,
    val absorbLogoEnabled: Boolean,
    val singleUseShoppingCartsEnabled: Boolean,
    val userWarningMessageEnabled: Boolean,
    val defaultLanguage: String,
    val _embedded: Languages,
    val _links: Links
) {
    data class Links(
        val ssoConfiguration: Link?
    )
}
