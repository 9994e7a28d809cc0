/*
 * Status of a file claim; Claimed is the only value defined.
 */
package com.beltezo.app.domain.type.account

enum class FileClaimStatus {
    Claimed
}
