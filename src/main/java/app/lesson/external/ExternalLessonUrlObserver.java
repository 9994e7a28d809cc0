/*
 * For an external website lesson, loads each non-null emitted URL into the WebView and then asks
 * the view model to mark the attempt complete.
 */
package app.lesson.external;

import androidx.lifecycle.Observer;

import com.beltezo.app.presentation.course.lesson.external.ExternalWebsiteLessonFragment;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

/**
 * Loads the lesson URL into the WebView and marks the lesson complete.
 */
public final class ExternalLessonUrlObserver implements Observer {

    public final ExternalWebsiteLessonFragment fragment;

    public ExternalLessonUrlObserver(ExternalWebsiteLessonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object value) {
        final ExternalWebsiteLessonFragment fragment = this.fragment;
        ExternalWebsiteLessonFragment.Companion.getInitialValue();
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        String url = (String) value;
        // A null URL neither loads a page nor marks the lesson complete. Marking happens right
        // after loadUrl starts the load, without waiting for the page to finish.
        if (url != null) {
            Timber.d(Intrinsics.stringPlus("Loading online course url=", url));
            fragment.getBinding().webView.loadUrl(url);
            fragment.getViewModel().markComplete(fragment.getLaunchIds().getAttemptId());
        }
    }
}
