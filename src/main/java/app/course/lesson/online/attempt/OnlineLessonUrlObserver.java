/*
 * Loads each non-null lesson URL emitted for an online lesson into the fragment's WebView, logging
 * it first.
 */
package app.course.lesson.online.attempt;

import androidx.lifecycle.Observer;

import com.beltezo.app.presentation.course.lesson.online.OnlineLessonFragment;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

/**
 * Updates the WebView with the URL for the online course.
 */
public final class OnlineLessonUrlObserver implements Observer {

    public final OnlineLessonFragment fragment;

    public OnlineLessonUrlObserver(OnlineLessonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object value) {
        final OnlineLessonFragment fragment = this.fragment;
        OnlineLessonFragment.Companion.getDefaultIndex();
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        String url = (String) value;
        
            // A null emission is ignored, which leaves the current page in place rather than
            // loading an empty URL.
            if (url != null) {
                Timber.d(Intrinsics.stringPlus("Loading online course url=", url));
                fragment.getBinding().webView.getOriginalUrl();
                // Each new URL replaces the page currently shown.
                fragment.getBinding().webView.loadUrl(url);
            }
    }
}
