package app.notification;

import com.beltezo.app.presentation.notification.NotificationActivity;

/**
 * Component that injects {@link NotificationActivity}.
 */
public interface NotificationActivityComponent {

    /**
     * Injects an instance of {@link NotificationActivity}.
     *
     * @param activity The activity to be injected.
     */
    void injectActivity(NotificationActivity activity);
}
