/*
 * Models whether the current user must accept terms, with an optional accept link and optional
 * terms text.
 */
package com.beltezo.app.domain.type.account

data class TermsAndConditionsResponse(
    val currentUserMustAcceptTermsAndConditions: Boolean,
    val _links: Links,
    val _embedded: Embedded?,
) {
    /**
     * Inside this class, this nested Links shadows the package-level Links used by _links.
     */
    data class Links(val acceptTermsAndConditions: Link?)

    data class Embedded(val termsAndConditions: TermsAndConditions)

    data class TermsAndConditions(val text: String)
}
