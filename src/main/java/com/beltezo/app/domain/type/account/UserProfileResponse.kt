/*
 * Carries a user's profile data, where email address and avatar may be null.
 */
package com.beltezo.app.domain.type.account

data class UserProfileResponse(
    val id: String,
    val username: String,
    val firstName: String,
    val lastName: String,
    val emailAddress: String?,
    val avatar: String?,
    val _links: Links
)
