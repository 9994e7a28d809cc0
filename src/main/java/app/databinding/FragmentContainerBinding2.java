/*
 * Binds a layout whose only mapped view is a fragment container, with no variables or observed
 * sources; the dirty flag only records a pending pass, and executeBindings just clears it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import com.beltezo.learn.R;

public class FragmentContainerBinding2 extends FragmentContainerBinding {

  public FragmentContainerBinding2(DataBindingComponent bindingComponent, View root) {
      // mapBindings returns a one-slot array whose slot 0 is the container; local field count 0
      // means nothing is observed.
      super(bindingComponent, root, 0
      , (FragmentContainerView) mapBindings(bindingComponent, root, 1, null, null)[0]
      );
    this.container.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Reports every id as set, although nothing is stored.
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
