/*
 * Holds a brand's two logo URL strings and a set of Int values, where each Int field is paired
 * with a matching field whose name ends in Dark. Being a data class, equality, hashing, copy and
 * toString cover every constructor field.
 */
package com.beltezo.app.domain.type.brand

data class BrandInfo(
    val customerLogoUrl: String,
    val mobileLogoUrl: String,
    val background: Int,
    val backgroundDark: Int,
    val bannerButton: Int,
    val bannerButtonDark: Int,
    val base: Int,
    val baseDark: Int,
    val buttonIcon: Int,
    val buttonIconDark: Int,
    val danger: Int,
    val dangerDark: Int,
    val dashboardContainer: Int,
    val dashboardContainerDark: Int,
    val dashboardContainerTitle: Int,
    val dashboardContainerTitleDark: Int,
    val dashboardTileIcon: Int,
    val dashboardTileIconDark: Int,
    val dashboardTileText: Int,
    val dashboardTileTextDark: Int,
    val default: Int,
    val defaultDark: Int,
    val failure: Int,
    val failureDark: Int,
    val feedback: Int,
    val feedbackDark: Int,
    val focus: Int,
    val focusDark: Int,
    val headerIcon: Int,
    val headerIconDark: Int,
    val highlight: Int,
    val highlightDark: Int,
    val hyperlink: Int,
    val hyperlinkDark: Int,
    val menuIcon: Int,
    val menuIconDark: Int,
    val primary: Int,
    val primaryDark: Int,
    val success: Int,
    val successDark: Int,
    val tileBackground: Int,
    val tileBackgroundDark: Int,
    val tileIcon: Int,
    val tileIconDark: Int,
    val titleBody: Int,
    val titleBodyDark: Int,
    val warning: Int,
    val warningDark: Int
) {
    /**
     * This is a body property, so it is set once from default at construction and is not counted
     * in equals, hashCode, toString or componentN. A copy with a new default still updates it,
     * since copy runs the constructor again.
     */
    val defaultColor: Int = default
}
