/*
 * Repository outcome: success flag, optional messages (nullable, empty by default) and an untyped
 * result.
 */
package com.beltezo.app.domain.type

data class RepositoryResult(val messages: List<RepositoryResultMessage>? = emptyList(), val success: Boolean, val result: Any? = null)
