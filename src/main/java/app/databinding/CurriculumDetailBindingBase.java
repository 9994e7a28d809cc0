/*
 * Abstract base for the curriculum detail binding; its constructor forwards only the component,
 * root and local field count to ViewDataBinding and stores no view references.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class CurriculumDetailBindingBase extends ViewDataBinding {
    
    
    public CurriculumDetailBindingBase(Object bindingComponent, View root, int localFieldCount, FragmentContainerView detailPanel2, View divider, FragmentContainerView masterPanelCurriculumCourse) {
        super(bindingComponent, root, localFieldCount);
    }
    
    
}
