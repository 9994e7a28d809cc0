/*
 * Moshi qualifier marking a field as encrypted with a given cipher and key type, readable at
 * runtime.
 */
package com.beltezo.app.domain.type

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class EncryptedJson(val encryptionType: EncryptionType, val key: Base64KeyType)
