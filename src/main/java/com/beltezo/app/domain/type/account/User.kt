/*
 * Both fields are var, so equality and hashCode change when either is reassigned.
 */
package com.beltezo.app.domain.type.account

data class User(
    var email: String,
    var name: String
)
