/*
 * Request to claim files under a claim-check id for one upload type.
 */
package com.beltezo.app.domain.type.account

data class FileClaimRequest(val claimCheckId: String, val fileUploadType: FileUploadType)
