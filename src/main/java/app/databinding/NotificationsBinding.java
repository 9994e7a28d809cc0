/*
 * Abstract base binding for a notifications screen: it holds the toolbar, tab strip and pager,
 * plus a view model slot that a subclass's setter fills and getNotificationViewModel reads back.
 */
package app.databinding;

import android.view.View;

public abstract class NotificationsBinding extends androidx.databinding.ViewDataBinding {
  public final com.google.android.material.tabs.TabLayout tabLayout;
  public final com.google.android.material.appbar.MaterialToolbar toolbar;
  public final androidx.viewpager2.widget.ViewPager2 viewPager;
  public com.beltezo.app.presentation.notification.NotificationViewModel mNotificationViewModel;
  /**
   * Only stores the three views; the component, root and field count go to ViewDataBinding.
   */
  public NotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.tabs.TabLayout tabLayout,
      com.google.android.material.appbar.MaterialToolbar toolbar,
      androidx.viewpager2.widget.ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }
  /**
   * Returns null until something assigns the field.
   */
  public com.beltezo.app.presentation.notification.NotificationViewModel getNotificationViewModel() {
    return mNotificationViewModel;
  }

  public abstract void setNotificationViewModel(com.beltezo.app.presentation.notification.NotificationViewModel notificationViewModel);
}
