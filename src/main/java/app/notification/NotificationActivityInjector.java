package app.notification;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beltezo.app.presentation.notification.NotificationActivity;

/**
 * Injects {@link NotificationActivity} once its context is available.
 */
public class NotificationActivityInjector implements OnContextAvailableListener {

    public final NotificationActivityBase activity;

    /**
     * Creates a new instance of the injector.
     *
     * @param activity Reference to injected activity.
     */
    public NotificationActivityInjector(NotificationActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The injected flag makes injection run at most once, even if the context becomes
        // available again. The cast requires the base to be a NotificationActivity.
        if (!activity.injected) {
            activity.injected = true;
            NotificationActivityComponent component = (NotificationActivityComponent) activity.generatedComponent();
            component.injectActivity((NotificationActivity) activity);
        }
    }
}
