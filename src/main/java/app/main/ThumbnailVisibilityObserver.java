package app.main;

import android.view.View;
import android.widget.ImageView;

import kotlin.Pair;

import androidx.lifecycle.Observer;

/**
 * Shows or hides the menu thumbnail from a (visible, MenuIconState) pair.
 */
public final class ThumbnailVisibilityObserver implements Observer {
    public final ImageView imageView;

    @Override
    public final void onChanged(Object obj) {
        ImageView imageView2 = this.imageView;
        Pair pair = (Pair) obj;
        boolean visible = ((Boolean) pair.component1()).booleanValue();
        MenuIconState menuIconState = (MenuIconState) pair.component2();
        // When shown, the icon and background are set before the view becomes visible. When
        // hidden, the view is set to GONE, which frees its layout space and leaves the old
        // drawables in place.
        if (visible) {
            imageView2.setImageDrawable(menuIconState.icon);
            imageView2.setBackground(menuIconState.background);
            imageView2.setVisibility(View.VISIBLE);
            return;
        }
        imageView2.setVisibility(View.GONE);
    }

    public ThumbnailVisibilityObserver(ImageView imageView2) {
        this.imageView = imageView2;
    }
}
