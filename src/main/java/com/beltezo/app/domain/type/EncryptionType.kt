/*
 * Cipher choices; tName holds the transformation string in the Java Cipher format.
 */
package com.beltezo.app.domain.type

enum class EncryptionType(val tName: String) {
    AES_CBC_PKCS5Padding("AES/CBC/PKCS5Padding")
}
