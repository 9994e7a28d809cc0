package app.ui.binding;

import android.view.MotionEvent;
import android.view.View;

/**
 * A singleton touch listener that consumes all touch events, effectively
 * preventing touch propagation to underlying views.
 */
public final class TransparentTouchListener implements View.OnTouchListener {
    /**
     * Holds no state, so this one instance can be set on any number of views.
     */
    public static final TransparentTouchListener instance = new TransparentTouchListener();

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return true; // Consume all touch events
    }
}
