/*
 * Binds the curriculum master-detail layout: a constraint root holding two fragment containers
 * split by a divider. The public constructor maps four views, and the private one passes the three
 * children up and keeps the root. No data is bound, so the single dirty bit only records that a
 * first or forced bind is due, and executeBindings clears it without touching the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.beltezo.learn.R;

public class CurriculumDetailBinding extends CurriculumDetailBindingBase {
    
    public CurriculumDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0 plus the three ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // the layout's views are mapped once and then handed to the binding fields
    private CurriculumDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor: detail panel (slot 3), divider (slot
        // 2), master panel (slot 1).
        super(bindingComponent, root, 0, (FragmentContainerView) bindings[3], (View) bindings[2], (FragmentContainerView) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root view.
        rootLayout.setTag((Object) null);
        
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
        sViewsWithIds.put(R.id.masterPanelCurriculumCourse, 1);
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.detailPanel2, 3);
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
                // Restores the single bit and schedules a rebind, which only clears it again.
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial bit 1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
