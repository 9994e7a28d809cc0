/*
 * A single text message carried in a RepositoryResult's messages list.
 */
package com.beltezo.app.domain.type

data class RepositoryResultMessage(val message: String)
