package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Base holding the notification list and the progress indicator shown alongside it.
 */
public abstract class NotificationListBindingBase extends ViewDataBinding {

	public NotificationListBindingBase(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, CircularProgressIndicator progressIndicator) {
		super(bindingComponent, root, localFieldCount);
		this.recyclerView = recyclerView;
		this.progressIndicator = progressIndicator;
	}

	// views
	public final RecyclerView recyclerView;
	public final CircularProgressIndicator progressIndicator;

}
