/*
 * Binds the notification list layout: a frame root holding a RecyclerView and a circular progress
 * indicator, which go to the base from slots 1 and 2. No data is bound, and bit 2 is the only
 * dirty flag: the constructor and invalidateAll set it, and executeBindings clears it without
 * touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.beltezo.learn.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public class NotificationListBinding extends NotificationListBindingBase {

	public NotificationListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// Three slots: the frame at 0 and the ids listed in sViewsWithIds.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
	}

	// the layout's views are mapped once and then handed to the binding fields
	private NotificationListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (RecyclerView) bindings[1], (CircularProgressIndicator) bindings[2]);
		rootFrame = (FrameLayout) bindings[0];
		rootFrame.setTag((Object) null);

		// This lets the library find the binding again from the root view.
		root.setTag(R.id.dataBinding, this);
		synchronized (this) {
			mDirtyFlags = 2L;
		}
		requestRebind();
	}

	public long mDirtyFlags = -1L;
	public final FrameLayout rootFrame;
	public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.notificationList, 1);
		sViewsWithIds.put(R.id.progressBar, 2);
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0L;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
				mDirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				// The binding stays pending while bit 2 is set, until the first executeBindings.
				return true;
			}
		}
		return false;
	}

}
