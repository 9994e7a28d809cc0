/*
 * Upload kinds, each paired with a FileUploadConfig. ProfileAvatar, the only kind, uses an
 * ImageUploadConfig.
 */
package com.beltezo.app.domain.type.account

import app.upload.FileUploadConfig
import app.upload.ImageUploadConfig

enum class FileUploadType(val constrains: FileUploadConfig) {
    ProfileAvatar(
        ImageUploadConfig(
            500_000, 500
        )
    )
}
