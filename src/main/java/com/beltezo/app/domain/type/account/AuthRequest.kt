/*
 * Bundles username, password, challenge and device identifier; scope, accessMode and persist fall
 * back to defaults.
 */
package com.beltezo.app.domain.type.account

data class AuthRequest(
    val username: String,
    val password: String,
    val challenge: String,
    val scope: Array<String> = arrayOf("Learner"),
    val accessMode: String = "Mobile",
    val persist: Boolean = true,
    val deviceIdentifier: String
)
