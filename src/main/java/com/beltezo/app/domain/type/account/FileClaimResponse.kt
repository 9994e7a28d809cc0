/*
 * Result of a file claim: the claim id, its status and the claimed files.
 */
package com.beltezo.app.domain.type.account

data class FileClaimResponse(
    val id: String,
    val status: FileClaimStatus,
    val files: List<ClaimedFile>,
)
