/*
 * Binds the course tabs layout, which has no variables and no observed values. It only finds the
 * tab bar, its two tabs, the pager and the container, and passes them to CourseTabsBinding.
 * Rebinding does nothing beyond clearing the dirty mask, and invalidateAll, called at the end of
 * construction, only schedules that empty pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.beltezo.learn.R;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

public class CourseTabsBindingImpl extends CourseTabsBinding {

    /**
     * Slots 1 to 4 are found by layout id. Slot 0, the container, is the one view whose tag the
     * constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabLayout, 1);
        sViewsWithIds.put(R.id.enrolledCoursesTab, 2);
        sViewsWithIds.put(R.id.catalogTab, 3);
        sViewsWithIds.put(R.id.viewPager, 4);
    }

    public long mDirtyFlags = -1L;

    public CourseTabsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private CourseTabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no LiveData slots are watched, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
                , (TabItem) bindings[3]
                , (TabItem) bindings[2]
                , (LinearLayout) bindings[0]
                , (TabLayout) bindings[1]
                , (ViewPager2) bindings[4]
        );
        this.layoutContainer.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which only resets mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing, since this class has no variable field to
        // assign.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the mask, so hasPendingBindings reports false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
