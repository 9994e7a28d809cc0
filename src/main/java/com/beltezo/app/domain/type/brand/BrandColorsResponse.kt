/*
 * Holds a fixed set of named brand colors as an immutable data class, where each role appears
 * twice, once plain and once with a Dark suffix, and each entry is a nested value of two strings.
 */
package com.beltezo.app.domain.type.brand

/**
 * All 46 properties are non-null with no defaults, so any caller building this must supply every
 * one, and the generated equals and copy cover all of them.
 */
data class BrandColorsResponse(
    val background: BrandColor,
    val backgroundDark: BrandColor,
    val bannerButton: BrandColor,
    val bannerButtonDark: BrandColor,
    val base: BrandColor,
    val baseDark: BrandColor,
    val buttonIcon: BrandColor,
    val buttonIconDark: BrandColor,
    val danger: BrandColor,
    val dangerDark: BrandColor,
    val dashboardContainer: BrandColor,
    val dashboardContainerDark: BrandColor,
    val dashboardContainerTitle: BrandColor,
    val dashboardContainerTitleDark: BrandColor,
    val dashboardTileIcon: BrandColor,
    val dashboardTileIconDark: BrandColor,
    val dashboardTileText: BrandColor,
    val dashboardTileTextDark: BrandColor,
    val default: BrandColor,
    val defaultDark: BrandColor,
    val failure: BrandColor,
    val failureDark: BrandColor,
    val feedback: BrandColor,
    val feedbackDark: BrandColor,
    val focus: BrandColor,
    val focusDark: BrandColor,
    val headerIcon: BrandColor,
    val headerIconDark: BrandColor,
    val highlight: BrandColor,
    val highlightDark: BrandColor,
    val hyperlink: BrandColor,
    val hyperlinkDark: BrandColor,
    val menuIcon: BrandColor,
    val menuIconDark: BrandColor,
    val primary: BrandColor,
    val primaryDark: BrandColor,
    val success: BrandColor,
    val successDark: BrandColor,
    val tileBackground: BrandColor,
    val tileBackgroundDark: BrandColor,
    val tileIcon: BrandColor,
    val tileIconDark: BrandColor,
    val titleBody: BrandColor,
    val titleBodyDark: BrandColor,
    val warning: BrandColor,
    val warningDark: BrandColor
) {
    // Two non-null strings per color, compared by value, so entries with the same pair are equal.
    data class BrandColor(
        val color: String,
        val html: String
    )
}
