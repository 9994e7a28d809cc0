/*
 * Binds the master-detail layout: a constraint root with a master and a detail fragment container
 * separated by a divider. The public constructor maps four views, and the private one passes the
 * detail panel, divider and master panel (slots 3, 2 and 1) to BaseFragmentHostBinding and keeps
 * the root. Nothing is bound to data, so the single dirty bit only marks a first or forced bind,
 * and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.beltezo.learn.R;

public class MasterDetailBinding extends BaseFragmentHostBinding {
    
    public MasterDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The root sits at slot 0, followed by the three ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // the layout's views are mapped once and then handed to the binding fields
    private MasterDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FragmentContainerView) bindings[3], (View) bindings[2], (FragmentContainerView) bindings[1]);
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
        sViewsWithIds.put(R.id.masterPanel, 1);
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.detailPanel, 3);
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
                // Schedules a rebind that only clears the bit again.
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
