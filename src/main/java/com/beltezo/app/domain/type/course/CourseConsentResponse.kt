/*
 * Holds a course consent's id and text, with an optional accept-terms link read from the "_links"
 * JSON key.
 */
package com.beltezo.app.domain.type.course

import com.squareup.moshi.Json

import com.beltezo.app.domain.type.account.Link

data class CourseConsentResponse(
    val id: String,
    val text: String,
    @Json(name = "_links") val links: Links
) {
    data class Links(
        val acceptTermsAndConditions: Link?
    )
}
