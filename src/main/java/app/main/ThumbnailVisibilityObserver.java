package app.main;

import android.widget.ImageView;

import com.beltezo.app.presentation.MainActivity;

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
        int i = MainActivity.ZERO_INDEX;
        boolean visible = ((Boolean) pair.component1()).booleanValue();
        MenuIconState menuIconState = (MenuIconState) pair.component2();
        // When shown, the icon and background are set before the view becomes visible (0). When
        // hidden, the view is set to GONE (8), which frees its layout space and leaves the old
        // drawables in place.
        if (visible) {
            imageView2.setImageDrawable(menuIconState.icon);
            imageView2.setBackground(menuIconState.background);
            imageView2.setVisibility(0);
            return;
        }
        imageView2.setVisibility(8);
    }

    public ThumbnailVisibilityObserver(ImageView imageView2) {
        this.imageView = imageView2;
    }
}
