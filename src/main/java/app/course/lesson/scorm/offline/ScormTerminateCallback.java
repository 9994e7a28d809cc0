package app.course.lesson.scorm.offline;

import android.webkit.ValueCallback;
import timber.log.Timber;

/**
 * Logs when the SCORM API terminate script has returned.
 */
public final class ScormTerminateCallback implements ValueCallback {

    /**
     * One shared instance is enough: it holds no state and ignores the script's returned value.
     */
    public static final ScormTerminateCallback INSTANCE = new ScormTerminateCallback();

    @Override
    public final void onReceiveValue(final Object value) {
        String it = (String) value;
        Timber.d("SCORM API terminate");
    }
}
