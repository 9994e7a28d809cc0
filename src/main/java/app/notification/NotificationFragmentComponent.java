/*
 * Declares the single method a component implements to inject a NotificationListFragment.
 */
package app.notification;

import com.beltezo.app.presentation.notification.NotificationListFragment;

/**
 * Component that injects {@link NotificationListFragment}.
 */
public interface NotificationFragmentComponent {
    void injectFragment(NotificationListFragment fragment);
}
