/*
 * Concrete binding for the main activity layout: it maps the inflated view tree into a drawer
 * layout, toolbar, header image, content frame, nav host and an included drawer binding, then
 * colors the toolbar and header from the view model's brand info. Setting the view model, or a
 * change in its brandInfo, ORs a bit into mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears those bits, rereads the brand info, hands the view model to the drawer binding
 * and runs the drawer's own bindings.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import app.ui.binding.ImageLoaderHelper;

import com.beltezo.learn.R;

public class MainActivityBinding extends MainBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are six binding slots. The root's include of partial_main_drawer puts that
        // layout's binding in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        String[] includedLayouts = new String[]{"partial_main_drawer"};
        int[] includedLayoutIds = new int[]{3};
        int[] includedLayouts1 = new int[]{R.layout.partial_main_drawer};
        sIncludes.layouts[0] = includedLayouts;
        sIncludes.indexes[0] = includedLayoutIds;
        sIncludes.layoutIds[0] = includedLayouts1;
        // These views are found by id rather than by binding tag: the content frame fills slot 4
        // and the nav host fills slot 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_frame, 4);
        sViewsWithIds.put(R.id.navHostFragment, 5);
    }

    public MainActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * The bindings array holds 0 drawer layout (the root), 1 toolbar, 2 header image, 3 drawer
     * binding, 4 content frame and 5 nav host. The 2 passed up is the count of observed fields.
     */
    private MainActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (android.widget.LinearLayout) bindings[4]
                , (MainDrawerBinding) bindings[3]
                , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
                , (androidx.fragment.app.FragmentContainerView) bindings[5]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
                , (android.widget.ImageView) bindings[2]
        );
        // executeBindings loads the header image through the component's ImageLoaderHelper, so a
        // missing component is reported here at construction rather than at the first bind.
        this.ensureBindingComponentIsNotNull(ImageLoaderHelper.class);
        if (this.contentBinding != null) {
            setContainedBinding(this.contentBinding);
        }
        this.drawerLayout.setTag(null);
        this.toolbar.setTag(null);
        this.headerImage.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under the lock means a change that arrives during the bind
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxAppcompatColorPrimaryToColorBase = 0;
        int androidxAppcompatColorPrimaryToColorOnBase = 0;
        com.beltezo.app.presentation.MainViewModel viewModel = this.mViewModel;
        androidx.lifecycle.LiveData<com.beltezo.app.domain.type.brand.BrandInfo> viewModelBrandInfo = null;
        java.lang.String viewModelBrandInfoCustomerLogoUrl = null;
        com.beltezo.app.domain.type.brand.BrandInfo viewModelBrandInfoValue = null;

        // The mask 0xe covers brandInfo, viewModel and invalidate-all, so a change only in the
        // drawer binding (0x1) skips this block.
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.brandInfo
                    viewModelBrandInfo = viewModel.brandInfo;
                }
                // Moves the field-1 observer onto the current LiveData. A null view model passes
                // null here, which drops any earlier observation.
                updateLiveDataRegistration(1, viewModelBrandInfo);


                if (viewModelBrandInfo != null) {
                    // read viewModel.brandInfo.getValue()
                    viewModelBrandInfoValue = viewModelBrandInfo.getValue();
                }


                // With no view model or no value yet, both colors stay 0, which is a fully
                // transparent color int, and the logo URL stays null.
                if (viewModelBrandInfoValue != null) {
                    // read viewModel.brandInfo.getValue().getBase()
                    androidxAppcompatColorPrimaryToColorBase = viewModelBrandInfoValue.getBase();
                    // read viewModel.brandInfo.getValue().getHeaderIcon()
                    androidxAppcompatColorPrimaryToColorOnBase = viewModelBrandInfoValue.getHeaderIcon();
                    // read viewModel.brandInfo.getValue().getCustomerLogoUrl()
                    viewModelBrandInfoCustomerLogoUrl = viewModelBrandInfoValue.getCustomerLogoUrl();
                }
        }
        // The mask 0xc means viewModel or invalidate-all. A brandInfo change alone (0x2 & 0xc ==
        // 0) recolors the toolbar without handing the view model to the drawer again.
        if ((dirtyFlags & 0xcL) != 0) {

            this.contentBinding.setMainViewModel(viewModel);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.toolbar.setBackground(new ColorDrawable(androidxAppcompatColorPrimaryToColorBase));
            this.toolbar.setTitleTextColor(androidxAppcompatColorPrimaryToColorOnBase);
            this.toolbar.setSubtitleTextColor(androidxAppcompatColorPrimaryToColorOnBase);
            mBindingComponent.getImageLoaderHelper().loadImageFromUrl(this.headerImage, viewModelBrandInfoCustomerLogoUrl);
        }
        executeBindingsOn(contentBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contentBinding
        flag 1 (0x2L): viewModel.brandInfo
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing into them, because invalidate-all
                // alone already passes both the 0xe and 0xc masks.
                mDirtyFlags = 0x8L;
        }
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 3 is the binding id of the view model variable
        if (3 == variableId) {
            setViewModel((com.beltezo.app.presentation.MainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return contentViewOnBrandInfoBrandInfo((MainDrawerBinding) object, fieldId);
            case 1 :
                return viewModelBrandInfoBrandInfo((androidx.lifecycle.LiveData<com.beltezo.app.domain.type.brand.BrandInfo>) object, fieldId);
        }
        return false;
    }
    private boolean contentViewOnBrandInfoBrandInfo(MainDrawerBinding ContentViewExec, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean viewModelBrandInfoBrandInfo(androidx.lifecycle.LiveData<com.beltezo.app.domain.type.brand.BrandInfo> ViewModelBrandInfo, int fieldId) {
        // A LiveData value change arrives with fieldId 0. For example, when brandInfo emits, the
        // flags gain 0x2 and the next pass recolors the toolbar and reloads the logo.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        contentBinding.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public void setViewModel(com.beltezo.app.presentation.MainViewModel Variable) {
        // Stores the model and marks bit 0x4. notifyPropertyChanged(3) tells listeners that
        // variable 3 changed, and requestRebind schedules executeBindings.
        this.mViewModel = Variable;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }
}
