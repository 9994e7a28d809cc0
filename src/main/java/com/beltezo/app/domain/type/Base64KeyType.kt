/*
 * Selects which Base64 key an EncryptedJson field is decrypted with.
 */
package com.beltezo.app.domain.type

enum class Base64KeyType {
    Assessment
}
