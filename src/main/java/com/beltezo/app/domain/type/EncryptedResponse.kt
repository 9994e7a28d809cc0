/*
 * Marks a function whose response is encrypted, naming the cipher and a SigningKey subclass,
 * readable at runtime.
 */
package com.beltezo.app.domain.type

import app.platform.SigningKey
import kotlin.reflect.KClass

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class EncryptedResponse(val encryptionType: EncryptionType, val key: KClass<out SigningKey>)
