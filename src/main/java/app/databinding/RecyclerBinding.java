/*
 * Binds a layout whose root is itself a RecyclerView, mapped as the single slot 0 and handed to
 * the base, which stores it under both of its names. No data is bound: bit 1 marks a pending first
 * or forced bind, and executeBindings only clears it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.beltezo.learn.R;

public class RecyclerBinding extends RecyclerBindingBase {

	public RecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0, (RecyclerView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);

		// Clears the tag that mapBindings used to find the list.
		lessonsList.setTag((Object) null);

		root.setTag(R.id.dataBinding, this);
		synchronized (this) {
			mDirtyFlags = 1L;
		}
		requestRebind();
	}

	public long mDirtyFlags = -1L;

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
				mDirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

}
