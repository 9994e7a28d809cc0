/*
 * Wraps a single optional termsAndConditions Link.
 */
package com.beltezo.app.domain.type.course

import com.beltezo.app.domain.type.account.Link

data class Links(
    val termsAndConditions: Link?,
)
