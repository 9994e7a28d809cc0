/*
 * Binds a layout whose root is a LinearLayout, with no variables or observed data. Construction
 * maps the single view, tags the root with this binding and schedules a pass that only clears the
 * dirty flag.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.beltezo.learn.R;

public class LinearLayoutBinding extends LinearLayoutBindingBase {
  // views
  public final LinearLayout rootLayout;

  public LinearLayoutBinding(DataBindingComponent bindingComponent, View root) {
    // One slot and no id map: slot 0 is the root layout, found through the layout's binding tag.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private LinearLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Bit 0x1 is the only flag and stands for a full rebind, which here sets no view.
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
    // Returns true for any variable id without storing the value.
    boolean variableSet = true;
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
