/*
 * Reacts to each emitted attempt id by building an AICC launch URL from the fragment's lesson
 * source and loading it into the fragment's WebView. The lesson source must already be set on the
 * fragment before an id arrives, because it is read again on every change.
 */
package app.course.lesson.online.attempt;

import android.net.Uri;

import androidx.lifecycle.Observer;

import com.beltezo.app.presentation.course.lesson.online.OnlineLessonFragment;
import com.beltezo.app.presentation.course.lesson.online.OnlineLessonViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

/**
 * Builds the AICC launch URL for the observed attempt id and loads it into the WebView.
 */
public final class AiccLaunchObserver implements Observer {

    public final OnlineLessonFragment fragment;

    public AiccLaunchObserver(OnlineLessonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object value) {
        final OnlineLessonFragment fragment = this.fragment;
        OnlineLessonFragment.Companion.getDefaultIndex();
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The value must be a String; a null id fails here with a NullPointerException before any
        // URL is built.
        String attemptId = ((String) value).toString();
        OnlineLessonViewModel viewModel = fragment.getViewModel();
        String lessonSource = fragment.getLessonSource();
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(lessonSource, "lessonSource");
        Intrinsics.checkNotNullParameter(attemptId, "attemptId");
        final Uri.Builder pendingUrl = Uri.parse(lessonSource).buildUpon();
        // The lesson source is the base URL, with any query it already has. The query parameters below
        // follow it.
        pendingUrl.appendQueryParameter("cmi", "HACP");
        // appendQueryParameter percent-encodes each value, so an attempt id such as a b becomes
        // a%20b; the callback URL value is encoded the same way, with its colon and slashes
        // becoming %3A and %2F.
        pendingUrl.appendQueryParameter("aicc_sid", attemptId);
        pendingUrl.appendQueryParameter("aicc_url", "https://lms-test.example/api/rest/v2/my-lesson-activities/aicc");
        pendingUrl.build();
        String uri = pendingUrl.toString();
        Intrinsics.checkNotNullExpressionValue(uri, "Builder().apply {\n            scheme(\"$lessonSource&\")\n            appendQueryParameter(\"cmi\", \"HACP\")\n            appendQueryParameter(\"aicc_sid\", attemptId)\n            appendQueryParameter(\n                \"aicc_url\",\n                \"https://lms-test.example/api/rest/v2/my-lesson-activities/aicc\"\n            )\n            build()\n        }.toString()");
        // The built string replaces whatever page the WebView showed; a later attempt id repeats
        // the whole build and load.
        fragment.getBinding().webView.loadUrl(uri);
    }
}
