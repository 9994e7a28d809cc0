/*
 * Abstract data-binding class that exposes a single FragmentContainerView from its layout as the
 * container field, after passing the binding arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentContainerBinding extends ViewDataBinding {
    public final FragmentContainerView container;

    public FragmentContainerBinding(Object bindingComponent, View view, int localFieldCount, FragmentContainerView fragmentContainerView) {
        super(bindingComponent, view, localFieldCount);
        this.container = fragmentContainerView;
    }
}
