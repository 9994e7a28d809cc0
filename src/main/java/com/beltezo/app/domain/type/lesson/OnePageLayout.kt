/*
 * Lets implementers expose one read-only Boolean flag, isOnePageLayout.
 */
package com.beltezo.app.domain.type.lesson

interface OnePageLayout {
    val isOnePageLayout: Boolean
}
