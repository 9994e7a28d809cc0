/*
 * Concrete notifications binding that locates the coordinator root, toolbar, tab layout and pager
 * in the inflated tree, then colors the toolbar from the view model's brandInfo LiveData. Setting
 * the view model, or a brandInfo change, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears the bits and, if any was set, rereads the brand info and
 * applies it. Only the toolbar is bound; the tab layout and pager are only exposed.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import app.main.BaseAndroidViewModel;

import com.beltezo.learn.R;

public class NotificationsLayoutBinding extends NotificationsBinding {
    /**
     * Views located by id: tabLayout fills slot 2 and viewPager fills slot 3.
     */
    public static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        viewIds.put(R.id.tabLayout, 2);
        viewIds.put(R.id.viewPager, 3);
    }
    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public NotificationsLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    /**
     * The slots are 0 coordinator root, 1 toolbar, 2 tab layout and 3 pager. The 1 passed up is
     * the single observed field, brandInfo.
     */
    private NotificationsLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (com.google.android.material.tabs.TabLayout) bindings[2]
                , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
                , (androidx.viewpager2.widget.ViewPager2) bindings[3]
        );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar.setTag(null);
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
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxCoreContentEdsDarkBackgroundToColorBase = 0;
        int androidxCoreContentEdsDarkBackgroundToColorOnBase = 0;
        // The notification view model is held here as a BaseAndroidViewModel, the type through
        // which brandInfo is read.
        BaseAndroidViewModel viewModel = this.mNotificationViewModel;
        com.beltezo.app.domain.type.brand.BrandInfo viewModelBrandInfoValue = null;
        androidx.lifecycle.LiveData<com.beltezo.app.domain.type.brand.BrandInfo> viewModelBrandInfo = null;

        // The mask 0x7 covers every flag, so any brandInfo change, new view model or
        // invalidate-all rereads the colors.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.brandInfo
                    viewModelBrandInfo = viewModel.brandInfo;
                }
                // Observes field 0 on the current LiveData. A null view model passes null here,
                // which drops the earlier observer.
                updateLiveDataRegistration(0, viewModelBrandInfo);


                if (viewModelBrandInfo != null) {
                    // read viewModel.brandInfo.getValue()
                    viewModelBrandInfoValue = viewModelBrandInfo.getValue();
                }


                // Without a value, both colors stay 0, a transparent color int, so the toolbar has
                // no background color until brand info arrives.
                if (viewModelBrandInfoValue != null) {
                    // read viewModel.brandInfo.getValue().getBase()
                    androidxCoreContentEdsDarkBackgroundToColorBase = viewModelBrandInfoValue.getBase();
                    // read viewModel.brandInfo.getValue().getHeaderIcon()
                    androidxCoreContentEdsDarkBackgroundToColorOnBase = viewModelBrandInfoValue.getHeaderIcon();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.toolbar.setBackground(new ColorDrawable(androidxCoreContentEdsDarkBackgroundToColorBase));
            // The header icon color is used both for the navigation icon tint and for the title
            // text.
            this.toolbar.setNavigationIconTint(androidxCoreContentEdsDarkBackgroundToColorOnBase);
            this.toolbar.setTitleTextColor(androidxCoreContentEdsDarkBackgroundToColorOnBase);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.brandInfo
        flag 1 (0x2L): notificationViewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 3 is the binding id of the view model variable
        if (3 == variableId) {
            setNotificationViewModel((com.beltezo.app.presentation.notification.NotificationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return viewModelBrandInfoBrandInfo((androidx.lifecycle.LiveData<com.beltezo.app.domain.type.brand.BrandInfo>) object, fieldId);
        }
        return false;
    }
    private boolean viewModelBrandInfoBrandInfo(androidx.lifecycle.LiveData<com.beltezo.app.domain.type.brand.BrandInfo> ViewModelBrandInfo, int fieldId) {
        // A LiveData change arrives with fieldId 0. For example, when brandInfo emits, the flags
        // gain 0x1 and the next pass recolors the toolbar.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void setNotificationViewModel(com.beltezo.app.presentation.notification.NotificationViewModel Variable) {
        // The observer moves to the new model's brandInfo only when the scheduled rebind runs, not
        // at this point.
        this.mNotificationViewModel = Variable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }
}
