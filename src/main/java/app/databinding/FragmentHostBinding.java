/*
 * Concrete binding for a layout whose only view is a fragment container. It has no variables and
 * no observed data, so a binding pass does nothing except clear its single dirty bit.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.beltezo.learn.R;

public class FragmentHostBinding extends BaseFragmentHostBinding {

    public long mDirtyFlags = -1L;

    public FragmentHostBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers one view, and slot 0 is the container. It goes in as the last
        // argument, which the base class stores, and the first two view arguments are passed as
        // null.
        super(bindingComponent, root, 0, null, null, (FragmentContainerView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.fragmentContainer.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as set, even though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable is registered here, so no field change causes a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the mask is the whole pass, because this layout has no bound values.
        synchronized (this) {
            mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
}
