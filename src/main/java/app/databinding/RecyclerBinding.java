package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.beltezo.learn.R;

/**
 * Layout whose root view is itself the RecyclerView, so there is only one slot.
 */
public class RecyclerBinding extends RecyclerBindingBase {

	public RecyclerBinding(j.l.e bindingComponent, View root) {
		// The single slot at index 0 is the root, and it is cast to RecyclerView.
		super(bindingComponent, root, 0, (RecyclerView) ViewDataBinding.F(bindingComponent, root, 1, null, null)[0]);

		recyclerView.setTag((Object) null);

		root.setTag(R.id.dataBinding, this);
		synchronized (this) {
			// No variables exist, so this bit only marks a pending pass.
			mDirtyFlags = 1L;
		}
		M();
	}

	public long mDirtyFlags = -1L;

	@Override
	public boolean J(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void q() {
		synchronized (this) {
			mDirtyFlags = 0L;
		}
	}

	@Override
	public void A() {
		synchronized (this) {
				mDirtyFlags = 1L;
		}
		M();
	}

	@Override
	public boolean w() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

}
