package br.com.simplepass.loadingbutton.customViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Stand-in for loading-button-android's CircularProgressButton (the library is not served by
 * Maven Central): own code with only the members the app calls. It draws no morphing animation:
 * while loading the button only stops taking clicks, and each end callback runs at once.
 */
public class CircularProgressButton extends AppCompatButton {
    public CircularProgressButton(Context context) {
        super(context);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Nothing to set up: the stand-in keeps no animator. */
    public void initialize() {
    }

    public void startAnimation(Function0<Unit> onAnimationEndListener) {
        setClickable(false);
        onAnimationEndListener.invoke();
    }

    public void revertAnimation(Function0<Unit> onAnimationEndListener) {
        stopAnimation();
        onAnimationEndListener.invoke();
    }

    public void stopAnimation() {
        setClickable(true);
    }

    /** Nothing to release: the stand-in keeps no animator. */
    public void dispose() {
    }
}
