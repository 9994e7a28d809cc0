/*
 * Shared contract for groups with a name, a read-only completion flag and a mutable lock flag.
 */
package com.beltezo.app.domain.type.course

interface CompletableGroup {
    val name: String
    val isComplete: Boolean
    var isLocked: Boolean
}
