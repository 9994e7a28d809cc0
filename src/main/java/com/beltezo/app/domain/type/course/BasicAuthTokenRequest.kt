/*
 * Builds a token request whose accessMode defaults to Mobile and whose default claims list holds
 * one claim with courseId as its Value; courseId is private, so callers see it only through that
 * default claim.
 */
package com.beltezo.app.domain.type.course

data class BasicAuthTokenRequest(
    private val courseId: String,
    val challenge: String,
    val accessMode: String = "Mobile",
    val claims: List<BasicAuthTokenClaims> = listOf(BasicAuthTokenClaims(courseId))
)
