/*
 * Abstract data-binding base for a host layout that holds one FragmentContainerView. Subclasses
 * pass in the inflated views, and the constructor stores only the last container argument as
 * fragmentContainer.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class BaseFragmentHostBinding extends ViewDataBinding {

    public final FragmentContainerView fragmentContainer;

    public BaseFragmentHostBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FragmentContainerView fragmentContainer
        , View root
        , FragmentContainerView fragmentContainer2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer2;
    }
}
