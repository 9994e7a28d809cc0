package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base holding a single RecyclerView.
 */
public abstract class RecyclerBindingBase extends ViewDataBinding {

	public RecyclerBindingBase(Object bindingComponent, View root, int localFieldCount, RecyclerView lessonsList) {
		super(bindingComponent, root, localFieldCount);
		this.lessonsList = lessonsList;
	}

	// views
	public final RecyclerView lessonsList;

}
