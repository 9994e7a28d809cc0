/*
 * Result of a file upload: its id, scan status and uploaded files.
 */
package com.beltezo.app.domain.type.account

data class FileUploadResponse(
    val id: String,
    val status: FileScanStatus,
    val files: List<UploadedFile>
)
