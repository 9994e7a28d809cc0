/*
 * Carries the drawer toggle, the icon resource id and the description. Equality and the hash are
 * built from all three fields, checked in the same order.
 */
package app.drawer.icon

/**
 * drawer icon configuration
 */

data class NavIconState(
    val enableDrawer: Boolean,
    val icon: Int,
    val description: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NavIconState

        if (enableDrawer != other.enableDrawer) return false
        if (icon != other.icon) return false
        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        var result = enableDrawer.hashCode()
        // The icon is already an Int, so it is mixed in directly rather than through hashCode.
        result = 31 * result + icon
        result = 31 * result + description.hashCode()
        return result
    }
}
