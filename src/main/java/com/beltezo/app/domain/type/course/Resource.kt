/*
 * Wraps a single required href string.
 */
package com.beltezo.app.domain.type.course

data class Resource(
    val href: String
)
