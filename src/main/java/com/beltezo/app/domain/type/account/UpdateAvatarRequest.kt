/*
 * Names the uploaded file, by its id, to use as the avatar.
 */
package com.beltezo.app.domain.type.account

data class UpdateAvatarRequest(
    val fileId: String
)
