/*
 * Describes one claimed file by id, filename, name and claim status.
 */
package com.beltezo.app.domain.type.account

data class ClaimedFile(
    val fileId: String,
    val filename: String,
    val name: String,
    val status: FileClaimStatus
)
