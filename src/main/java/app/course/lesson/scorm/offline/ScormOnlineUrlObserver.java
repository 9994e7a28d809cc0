/*
 * Loads each non-null URL emitted for an online SCORM lesson into that fragment's WebView, logging
 * it before the load.
 */
package app.course.lesson.scorm.offline;

import androidx.lifecycle.Observer;

import com.beltezo.app.presentation.course.lesson.scorm.ScormLessonOnlineFragment;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

/**
 * Updates the WebView with the URL for the online course.
 */
public final class ScormOnlineUrlObserver implements Observer {

    public final ScormLessonOnlineFragment fragment;

    public ScormOnlineUrlObserver(ScormLessonOnlineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object value) {
        final ScormLessonOnlineFragment fragment = this.fragment;
        ScormLessonOnlineFragment.Companion.getDEFAULT_VALUE();
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        String it = (String) value;
        
            // Null emissions are skipped, so the WebView keeps whatever page it already shows.
            if (it != null) {
                Timber.d(Intrinsics.stringPlus("Loading online course url=", it));
                fragment.getBinding().webView.getOriginalUrl();
                // loadUrl starts the load and returns at once; each later URL replaces the current
                // page.
                fragment.getBinding().webView.loadUrl(it);
            }
    }
}
