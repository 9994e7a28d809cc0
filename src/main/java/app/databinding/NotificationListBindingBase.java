/*
 * Holds the notification list's RecyclerView and progress indicator, each under two names, so
 * notificationList and recyclerView, and progressBar and progressIndicator, refer to the same
 * objects.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class NotificationListBindingBase extends ViewDataBinding {

	public NotificationListBindingBase(Object bindingComponent, View root, int localFieldCount, RecyclerView notificationList, CircularProgressIndicator progressBar) {
		super(bindingComponent, root, localFieldCount);
		this.notificationList = notificationList;
		this.progressBar = progressBar;
		// The aliases are assigned once here and, being final, cannot drift from the originals.
		this.recyclerView = notificationList;
		this.progressIndicator = progressBar;
	}

	// views
	public final RecyclerView notificationList;
	public final CircularProgressIndicator progressBar;
	// The same views under the names the notification list fragment uses.
	public final RecyclerView recyclerView;
	public final CircularProgressIndicator progressIndicator;

}
