/*
 * Binds a layout holding a message text and one button to public fields, with nothing bound to
 * data. The public constructor maps the views into an array, and the private one hands slot 2 and
 * slot 1 to the base as the button and the text and keeps slot 0 as the root layout. The dirty
 * flag holds one bit, which the constructor and invalidateAll set and executeBindings clears
 * without changing any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.beltezo.learn.R;

public class ActionMessageBinding extends ActionMessageBindingBase {

	public ActionMessageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// Three slots: 0 is the root, and 1 and 2 come from sViewsWithIds.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
	}

	// the layout's views are mapped once and then handed to the binding fields
	private ActionMessageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (Button) bindings[2], (TextView) bindings[1]);
		rootLayout = (LinearLayout) bindings[0];
		rootLayout.setTag((Object) null);

		// Tagging the root with this binding lets the data binding library look the instance up
		// again from the view.
		root.setTag(R.id.dataBinding, this);
		synchronized (this) {
			mDirtyFlags = 4L;
		}
		requestRebind();
	}

	public long mDirtyFlags = -1L;
	public final LinearLayout rootLayout;
	public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.screen_message, 1);
		sViewsWithIds.put(R.id.actionDownload, 2);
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
				mDirtyFlags = 4L;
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
