/*
 * Immutable pair of drawables for a menu icon view, holding an optional icon and a required
 * background, with value equality over both.
 */
package app.main;

import android.graphics.drawable.Drawable;


import kotlin.jvm.internal.Intrinsics;

public final class MenuIconState {
    public final Drawable background;
    public final Drawable icon;

    public MenuIconState(Drawable drawable, Drawable drawable2) {
        // Only background is checked; icon may be null, and ThumbnailVisibilityObserver passes it
        // straight to setImageDrawable.
        Intrinsics.checkNotNullParameter(drawable2, "background");
        this.icon = drawable;
        this.background = drawable2;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MenuIconState)) {
            return false;
        }
        MenuIconState menuIconState = (MenuIconState) obj;
        if (!Intrinsics.areEqual(this.icon, menuIconState.icon)) {
            return false;
        }
        return Intrinsics.areEqual(this.background, menuIconState.background);
    }

    public int hashCode() {
        Drawable drawable = this.icon;
        // A null icon contributes 0, so the hash is then just background.hashCode(); otherwise
        // icon hash * 31 is added.
        return this.background.hashCode() + ((drawable == null ? 0 : drawable.hashCode()) * 31);
    }

    public String toString() {
        return new StringBuilder("SyncFailedMenuIcon(icon=").append(this.icon).append(", background=").append(this.background).append(')').toString();
    }
}
