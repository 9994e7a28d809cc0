/*
 * Encrypted payload together with its initialisation vector, both as strings.
 */
package com.beltezo.app.domain.type

data class EncryptedResource(val payload: String, val iv: String)
