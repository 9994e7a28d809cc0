/*
 * Starts a downloaded SCORM lesson when its launch package arrives. It exposes a ScormJsBridge for
 * that package to the page, prepares the view model with the attempt id and lesson details, then
 * loads the package's launch URL.
 */
package app.course.lesson.scorm.offline;

import androidx.lifecycle.Observer;

import com.beltezo.app.presentation.course.lesson.scorm.ScormLessonOfflineFragment;
import com.beltezo.app.presentation.course.lesson.scorm.ScormLessonOfflineViewModel;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

/**
 * Loads the resolved downloaded lesson's launch URL.
 */
public final class ScormOfflineLaunchObserver implements Observer {

    public final ScormLessonOfflineFragment fragment;

    public ScormOfflineLaunchObserver(ScormLessonOfflineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object value) {
        final ScormLessonOfflineFragment fragment = this.fragment;
        ScormLessonOfflineFragment.Companion.getDEFAULT_FLAG();
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ScormLessonOfflineViewModel.LessonLaunchPackage launchPackage = (ScormLessonOfflineViewModel.LessonLaunchPackage) value;
        Timber.d(Intrinsics.stringPlus("lessonLaunchPackage observed as url: ", launchPackage));
        // The bridge is added before loadUrl because a WebView exposes a JavaScript interface only
        // to pages loaded after it is added; page script reaches it as the global App object.
        fragment.getBinding().webView.addJavascriptInterface(new ScormJsBridge(launchPackage, fragment), "App");
        fragment.getViewModel().initializeForLaunch(fragment.getLaunchIds().getAttemptId(), launchPackage.courseDetails, launchPackage.lessonDetail);
        fragment.getBinding().webView.loadUrl(launchPackage.lessonLaunchUrl);
    }
}
