package app.course.lesson.scorm.offline;

import com.beltezo.app.presentation.course.lesson.scorm.ScormLessonOfflineFragment;
import com.beltezo.app.presentation.course.lesson.scorm.ScormLessonOfflineViewModel;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

/**
 * Provides the functions that the JS code calls for a SCORM lesson.
 *
 * @property lessonData Provides SCORM API with the lesson's data.
 * @property fragment Provides the view model and the attempt id.
 */
public final class ScormJsBridge {

    public final ScormLessonOfflineViewModel.LessonLaunchPackage lessonData;
    public final ScormLessonOfflineFragment fragment;

    public ScormJsBridge(ScormLessonOfflineViewModel.LessonLaunchPackage lessonData, ScormLessonOfflineFragment fragment) {
        this.lessonData = lessonData;
        this.fragment = fragment;
    }

    /**
     * Called by the web view to get the initial API data.
     */
    @android.webkit.JavascriptInterface
    public final String getCMIData() {
        // Returned as stored in the launch package.
        String initialProgress = this.lessonData.initialProgress;
        Timber.d(Intrinsics.stringPlus("getCMIData(), ", initialProgress));
        return initialProgress;
    }

    /**
     * Called by the web view to write API data back to Android code to be saved.
     * @param data The API data changed by additional js calls.
     */
    @android.webkit.JavascriptInterface
    public final void commit(String data) {
        // A null from JS throws here, so nothing is recorded.
        Intrinsics.checkNotNullParameter(data, "data");
        Timber.d("commit(" + data + ')');
        // JavascriptInterface methods run on a WebView background thread, not the main thread.
        // Each commit passes the whole data string with this attempt's ids.
        this.fragment.getViewModel().recordLessonProgressData(this.fragment.getLaunchIds().getAttemptId(), this.lessonData.courseInfo, this.lessonData.courseDetails, this.lessonData.lessonDetail, data);
    }

    /**
     * Called by the web view when the lesson exits.
     */
    @android.webkit.JavascriptInterface
    public final void terminate() {
        Timber.d("terminate()");
        // Runs on a WebView background thread; the exit is queued for the main screen, not done
        // here.
        this.fragment.getViewModel().queueExitForMainScreen();
    }

    /**
     * Called by the web view to forward errors from JS to Android.
     */
    @android.webkit.JavascriptInterface
    public final void log(String error) {
        // A null message throws before anything is passed on.
        Intrinsics.checkNotNullParameter(error, "error");
        Timber.e(error);
    }
}
