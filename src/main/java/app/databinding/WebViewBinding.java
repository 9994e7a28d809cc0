/*
 * Binds a web page layout: a constraint root with a FrameLayout container and a WebView, which go
 * to the base from slots 2 and 1. Nothing is bound to data, so bit 1 only marks a pending first or
 * forced bind, which executeBindings clears without touching the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.beltezo.learn.R;

public class WebViewBinding extends WebViewBindingBase {

	public WebViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// Three slots: the root at 0, then the ids in sViewsWithIds.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
	}

	// the layout's views are mapped once and then handed to the binding fields
	private WebViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The base takes the WebView first and its container second, the reverse of the slot
		// order.
		super(bindingComponent, root, 0, (WebView) bindings[2], (FrameLayout) bindings[1]);
		rootLayout = (ConstraintLayout) bindings[0];
		rootLayout.setTag((Object) null);

		// This lets the library find the binding again from the root view.
		root.setTag(R.id.dataBinding, this);
		synchronized (this) {
			mDirtyFlags = 1L;
		}
		requestRebind();
	}

	public long mDirtyFlags = -1L;
	public final ConstraintLayout rootLayout;
	public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.webViewContainer, 1);
		sViewsWithIds.put(R.id.webView, 2);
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
