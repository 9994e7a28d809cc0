/*
 * Describes an uploaded file's names, type and byte size; ineligibleReason and scanStatus may be
 * null.
 */
package com.beltezo.app.domain.type.account

data class UploadedFile(
    val fileName: String,
    val name: String,
    val contentType: String,
    val size: Long,
    val ineligibleReason: String?,
    val scanStatus: String?,
)
