/*
 * Scan state reported by FileUploadResponse for an upload and its files.
 */
package com.beltezo.app.domain.type.account

enum class FileScanStatus {
    Scanning, Ready, Pending
}
