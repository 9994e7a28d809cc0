/*
 * Pairs a complexity expression string with its integer complexity value.
 */
package com.beltezo.app.domain.type.account

data class ValidateTokenResponse(
    val complexityExpression: String,
    val complexity: Int,

    )
