package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base holding a single RecyclerView.
 */
public abstract class RecyclerBindingBase extends ViewDataBinding {

	public RecyclerBindingBase(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
		super(bindingComponent, root, localFieldCount);
		this.recyclerView = recyclerView;
		this.lessonsList = recyclerView;
	}

	// views
	public final RecyclerView recyclerView;
	// The same view under the name the chapter and group pages use.
	public final RecyclerView lessonsList;

}
