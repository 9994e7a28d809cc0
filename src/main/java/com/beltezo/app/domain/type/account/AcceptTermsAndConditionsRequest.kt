/*
 * Holds one accepted flag, which defaults to true when omitted.
 */
package com.beltezo.app.domain.type.account

data class AcceptTermsAndConditionsRequest(val accepted: Boolean = true)
