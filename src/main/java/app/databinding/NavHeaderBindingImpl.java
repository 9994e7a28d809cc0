/*
 * Binds a drawer header and navigation view to a MainViewModel's four LiveData values: version
 * text, avatar upload flag, profile state and brand info. Setting the view model, or a change in
 * one of those LiveData, sets bits in dirtyFlags under the instance lock and requests a rebind.
 * executeBindings later takes and clears those bits, re-registers an observer on each stale
 * LiveData, reads its current value and writes only the views tied to the set bits. Bit 0x20 is
 * set by invalidateAll at construction and forces every section, including the one-time touch
 * listener. Image work goes through an ImageLoaderHelper taken from the binding component, so one
 * must be supplied.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.binding.FormatUtils;
import app.ui.binding.ImageLoaderHelper;
import app.ui.binding.TransparentTouchListener;
import app.ui.binding.ViewExtensionsKt;
import com.beltezo.app.presentation.MainViewModel;
import com.beltezo.learn.R;
import kotlin.jvm.internal.Intrinsics;

public class NavHeaderBindingImpl extends MainDrawerBinding  {

    /**
     * Maps view ids that carry no binding tag to their slot in the bindings array; navAvatarFrame
     * lands at index 10, which the private constructor passes up as the FrameLayout argument.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.navAvatarFrame, 10);
    }
    /**
     * Views at slots 1, 4 and 9 are held here rather than in the superclass; the constructor fills
     * them and executeBindings writes to them.
     */
    public final FrameLayout avatarFrame;
    public final ImageView avatarImage2;
    public final TextView userNameView;

    /**
     * Bit set of pending work, laid out in the flag mapping at the end of the class. Starting at
     * -1 marks everything dirty until the constructor's invalidateAll narrows it to 0x20.
     */
    public long dirtyFlags = -1;
    public NavHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills an 11-slot array with the views it finds, using
        // viewIdMap for untagged ids; this constructor only builds that array before delegating.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, viewIdMap));
    }
    private NavHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 handed up lines up with the four observed LiveData slots, ids 0 to 3, that
        // onFieldChange switches on; the casts pick array slots by position, so they must match
        // the layout's view order.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[10]
            , (TextView) bindings[6]
            , (com.google.android.material.navigation.NavigationView) bindings[8]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[5]
            );
        // executeBindings reaches the image helper through mBindingComponent, so construction
        // stops here when no component was supplied rather than failing later during a bind.
        ensureBindingComponentIsNotNull(ImageLoaderHelper.class);
        // Clearing the tags that mapBindings relied on leaves the views' tag slots free for other
        // code.
        this.avatarImage.setTag(null);
        this.logoImage.setTag(null);
        this.headerLayout.setTag(null);
        this.avatarFrame = (FrameLayout) bindings[1];
        this.avatarFrame.setTag(null);
        this.avatarImage2 = (ImageView) bindings[4];
        this.avatarImage2.setTag(null);
        this.userNameView = (TextView) bindings[9];
        this.userNameView.setTag(null);
        this.closeImage.setTag(null);
        this.versionText.setTag(null);
        this.navigationView.setTag(null);
        this.progressIndicator.setTag(null);
        // Storing this binding under R.id.dataBinding on the root lets later lookups on the same
        // root return this instance instead of binding again.
        root.setTag(R.id.dataBinding, this);
        // Schedules the first full pass so every view gets its initial values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x20 alone is enough, because it is part of every
                // section mask and so forces a full recompute.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, whether the construction bit 0x20 or a view model change, counts as
            // pending until executeBindings clears the field.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setMainViewModel(MainViewModel MainViewModel) {
        // Only the reference is stored here; its LiveData fields are not observed until the next
        // executeBindings calls updateLiveDataRegistration, which also drops observers left on a
        // previous view model's data. Bit 0x10 is in all four section masks, so a new view model
        // refreshes every view.
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        // Notifies listeners of binding id 3, the same id setVariable accepts, before asking for a
        // rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false so the caller can tell the variable does not belong to this
        // layout.
        boolean variableSet = true;
        // 3 is the binding id of the view model variable
        if (3 == variableId) {
            setMainViewModel((MainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 version text, 1 upload
        // flag, 2 profile state, 3 brand info; an unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeMainViewModelVersionText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeMainViewModelAvatarUploading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeMainViewModelBrandProfileState((androidx.lifecycle.LiveData<app.drawer.icon.UserProfileModel>) object, fieldId);
            case 3 :
                return onChangeMainViewModelBrandInfo((androidx.lifecycle.LiveData<com.beltezo.app.domain.type.brand.BrandInfo>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below follows one pattern: only fieldId 0, which a LiveData value change
     * reports, sets that slot's bit (here 0x1) and returns true so a rebind is requested; any
     * other id is ignored.
     */
    private boolean onChangeMainViewModelVersionText(androidx.lifecycle.LiveData<java.lang.String> MainViewModelVersionText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewModelAvatarUploading(androidx.lifecycle.LiveData<java.lang.Boolean> MainViewModelAvatarUploading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewModelBrandProfileState(androidx.lifecycle.LiveData<app.drawer.icon.UserProfileModel> MainViewModelBrandProfileState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewModelBrandInfo(androidx.lifecycle.LiveData<com.beltezo.app.domain.type.brand.BrandInfo> MainViewModelBrandInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change arriving while this pass
        // runs sets fresh bits and leads to another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Every value starts as null, 0 or false, so a missing view model or an empty LiveData
        // writes those defaults into the views.
        java.lang.String mainViewModelBrandInfoMobileLogoUrlJavaLangObjectNull = null;
        androidx.lifecycle.LiveData<java.lang.String> mainViewModelVersionText = null;
        int mainViewModelBrandInfoHeaderIcon = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxMainViewModelAvatarUploadingJavaLangObjectNullAvatarUploadingJavaLangBooleanFalse = false;
        app.drawer.icon.UserProfileModel mainViewModelBrandProfileStateJavaLangObjectNull = null;
        com.beltezo.app.domain.type.brand.BrandInfo mainViewModelBrandInfoJavaLangObjectNull = null;
        java.lang.String mainViewModelVersionTextJavaLangObjectNull = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> mainViewModelAvatarUploading = null;
        java.lang.Boolean mainViewModelAvatarUploadingBoolean = null;
        androidx.lifecycle.LiveData<app.drawer.icon.UserProfileModel> mainViewModelBrandProfileState = null;
        boolean mainViewModelAvatarUploadingBooleanGetMainViewModelAvatarUploadingJavaLangBooleanFalse = false;
        int mainViewModelBrandInfoBase = 0;
        android.graphics.drawable.Drawable mainViewModelBrandProfileStateBackground = null;
        Drawable mainViewModelBrandProfileStateAvatarDrawable = null;
        java.lang.String mainViewModelBrandProfileStateFullName = null;
        MainViewModel mainViewModel = mMainViewModel;
        int mainViewModelBrandInfoBaseDark = 0;
        android.graphics.drawable.ShapeDrawable mainViewModelBrandProfileStateFallbackIconGetValue = null;
        int mainViewModelBrandInfoHighlight = 0;
        androidx.lifecycle.LiveData<com.beltezo.app.domain.type.brand.BrandInfo> mainViewModelBrandInfo = null;
        int mainViewModelBrandProfileStateBannerColor = 0;

        // 0x3f covers all six bits; each inner block then tests its own mask, which joins the
        // LiveData bit with 0x10 (view model) and 0x20 (full refresh). Example: after
        // setMainViewModel only 0x10 is set, and 0x10 shares a bit with each of 0x31, 0x32, 0x34
        // and 0x38, so all four blocks run.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (mainViewModel != null) {
                        // read MainViewModel.versionText
                        mainViewModelVersionText = mainViewModel.versionText;
                    }
                    // Registers slot 0 on the current LiveData, or clears the slot when it is
                    // null, so later value changes come back through onFieldChange.
                    updateLiveDataRegistration(0, mainViewModelVersionText);


                    if (mainViewModelVersionText != null) {
                        // read MainViewModel.versionText.getValue()
                        mainViewModelVersionTextJavaLangObjectNull = mainViewModelVersionText.getValue();
                    }
            }
            // safeUnbox turns a null Boolean into false, so with no view model or no value the
            // upload flag reads false and its negation true; these two opposite booleans drive
            // avatarImage2 and the progress indicator below.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (mainViewModel != null) {
                        // read MainViewModel.avatarUploading
                        mainViewModelAvatarUploading = mainViewModel.avatarUploading;
                    }
                    updateLiveDataRegistration(1, mainViewModelAvatarUploading);


                    if (mainViewModelAvatarUploading != null) {
                        // read MainViewModel.avatarUploading.getValue()
                        mainViewModelAvatarUploadingBoolean = mainViewModelAvatarUploading.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(MainViewModel.avatarUploading.getValue())
                    mainViewModelAvatarUploadingBooleanGetMainViewModelAvatarUploadingJavaLangBooleanFalse = ViewDataBinding.safeUnbox(mainViewModelAvatarUploadingBoolean);
                    // read !androidx.databinding.ViewDataBinding.safeUnbox(MainViewModel.avatarUploading.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxMainViewModelAvatarUploadingJavaLangObjectNullAvatarUploadingJavaLangBooleanFalse = ViewDataBinding.safeUnbox(!mainViewModelAvatarUploadingBooleanGetMainViewModelAvatarUploadingJavaLangBooleanFalse);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (mainViewModel != null) {
                        // read MainViewModel.brandProfileState
                        mainViewModelBrandProfileState = mainViewModel.brandProfileState;
                    }
                    updateLiveDataRegistration(2, mainViewModelBrandProfileState);


                    if (mainViewModelBrandProfileState != null) {
                        // read MainViewModel.brandProfileState.getValue()
                        mainViewModelBrandProfileStateJavaLangObjectNull = mainViewModelBrandProfileState.getValue();
                    }


                    // A null profile value skips every read, leaving background, fallback icon,
                    // avatar drawable and name null and the banner color 0.
                    if (mainViewModelBrandProfileStateJavaLangObjectNull != null) {
                        // read MainViewModel.brandProfileState.getValue().background
                        mainViewModelBrandProfileStateBackground = mainViewModelBrandProfileStateJavaLangObjectNull.getBackground();
                        // read MainViewModel.brandProfileState.getValue().fallbackIcon.getValue()
                        mainViewModelBrandProfileStateFallbackIconGetValue = (ShapeDrawable) mainViewModelBrandProfileStateJavaLangObjectNull.getFallbackIcon().getValue();
                        // read MainViewModel.brandProfileState.getValue().bannerColor
                        mainViewModelBrandProfileStateBannerColor = mainViewModelBrandProfileStateJavaLangObjectNull.getBannerColor();
                        // read MainViewModel.brandProfileState.getValue().avatarDrawable
                        mainViewModelBrandProfileStateAvatarDrawable = mainViewModelBrandProfileStateJavaLangObjectNull.getDrawable();
                        // A null drawable ends the pass here with an uninitialized-property
                        // exception naming avatarDrawable; since every view write comes later, no
                        // view is updated in that pass.
                        if (mainViewModelBrandProfileStateAvatarDrawable == null) {
                            // avatarDrawable is a lateinit property
                            Intrinsics.throwUninitializedPropertyAccessException("avatarDrawable");
                            throw null;
                        }
                        // read MainViewModel.brandProfileState.getValue().fullName
                        mainViewModelBrandProfileStateFullName = mainViewModelBrandProfileStateJavaLangObjectNull.getFullName();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (mainViewModel != null) {
                        // read MainViewModel.brandInfo
                        mainViewModelBrandInfo = mainViewModel.brandInfo;
                    }
                    updateLiveDataRegistration(3, mainViewModelBrandInfo);


                    if (mainViewModelBrandInfo != null) {
                        // read MainViewModel.brandInfo.getValue()
                        mainViewModelBrandInfoJavaLangObjectNull = mainViewModelBrandInfo.getValue();
                    }


                    // With no brand value the four colors stay 0 and the logo URL stays null, and
                    // those defaults are still applied below.
                    if (mainViewModelBrandInfoJavaLangObjectNull != null) {
                        // read MainViewModel.brandInfo.getValue().base
                        mainViewModelBrandInfoBase = mainViewModelBrandInfoJavaLangObjectNull.getBase();
                        // read MainViewModel.brandInfo.getValue().headerIcon
                        mainViewModelBrandInfoHeaderIcon = mainViewModelBrandInfoJavaLangObjectNull.getHeaderIcon();
                        // read MainViewModel.brandInfo.getValue().baseDark
                        mainViewModelBrandInfoBaseDark = mainViewModelBrandInfoJavaLangObjectNull.getBaseDark();
                        // read MainViewModel.brandInfo.getValue().highlight
                        mainViewModelBrandInfoHighlight = mainViewModelBrandInfoJavaLangObjectNull.getHighlight();
                        // read MainViewModel.brandInfo.getValue().mobileLogoUrl
                        mainViewModelBrandInfoMobileLogoUrlJavaLangObjectNull = mainViewModelBrandInfoJavaLangObjectNull.getMobileLogoUrl();
                    }
            }
        }
        // Brand colors fan out: headerIcon tints the avatar image and colors both texts and the
        // navigation items, base fills the header, baseDark fills the avatar frame and the
        // navigation view, and highlight colors the progress indicator.
        if ((dirtyFlags & 0x38L) != 0) {

            mBindingComponent.getImageLoaderHelper().setImageTint(this.avatarImage, mainViewModelBrandInfoHeaderIcon);
            mBindingComponent.getImageLoaderHelper().loadImageFromUrl(this.logoImage, mainViewModelBrandInfoMobileLogoUrlJavaLangObjectNull);
            // A new ColorDrawable is built on each pass; a 0 color from missing brand data gives a
            // fully transparent background.
            this.headerLayout.setBackground(new ColorDrawable(mainViewModelBrandInfoBase));
            this.avatarFrame.setBackground(new ColorDrawable(mainViewModelBrandInfoBaseDark));
            this.userNameView.setTextColor(mainViewModelBrandInfoHeaderIcon);
            this.versionText.setTextColor(mainViewModelBrandInfoHeaderIcon);
            this.navigationView.setBackground(new ColorDrawable(mainViewModelBrandInfoBaseDark));
            // disabled items use the header icon color at reduced alpha
            int disabledIconColor = FormatUtils.withAlpha(mainViewModelBrandInfoHeaderIcon, 0.33F);
            // State lists are matched in order and the first hit wins: a disabled item matches the
            // negated state_enabled row and gets the faded color, while every other item falls
            // through to the empty set, which matches anything, and gets the full color. Swapping
            // the rows would give every item the full color.
            this.navigationView.setItemIconTintList(new ColorStateList(new int[][]{{-android.R.attr.state_enabled}, new int[0]},
                    new int[]{disabledIconColor, mainViewModelBrandInfoHeaderIcon}));
            // Text gets the same faded and full pair, built the same way as the icon tint above.
            int disabledTextColor = FormatUtils.withAlpha(mainViewModelBrandInfoHeaderIcon, 0.33F);
            this.navigationView.setItemTextColor(new ColorStateList(new int[][]{{-android.R.attr.state_enabled}, new int[0]},
                    new int[]{disabledTextColor, mainViewModelBrandInfoHeaderIcon}));
            ViewExtensionsKt.setIndicatorColor(this.progressIndicator, mainViewModelBrandInfoHighlight);
        }
        // Only the construction pass carries 0x20, so the touch listener is attached once and not
        // again on later data changes.
        if ((dirtyFlags & 0x20L) != 0) {

            this.headerLayout.setOnTouchListener(TransparentTouchListener.instance);
        }
        // The fallback shape becomes avatarImage2's background and is tinted with the banner color
        // through the image helper, while fullName fills userNameView.
        if ((dirtyFlags & 0x34L) != 0) {

            this.avatarImage2.setBackground(mainViewModelBrandProfileStateFallbackIconGetValue);
            mBindingComponent.getImageLoaderHelper().setImageTint(this.avatarImage2, mainViewModelBrandProfileStateBannerColor);
            this.closeImage.setBackground(mainViewModelBrandProfileStateBackground);
            this.closeImage.setImageDrawable(mainViewModelBrandProfileStateAvatarDrawable);
            TextViewBindingAdapter.setText(this.userNameView, mainViewModelBrandProfileStateFullName);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The two views receive opposite values, so they swap each time the upload flag
            // changes.
            ViewExtensionsKt.setVisible(this.avatarImage2, androidxDatabindingViewDataBindingSafeUnboxMainViewModelAvatarUploadingJavaLangObjectNullAvatarUploadingJavaLangBooleanFalse);
            ViewExtensionsKt.setVisible(this.progressIndicator, mainViewModelAvatarUploadingBooleanGetMainViewModelAvatarUploadingJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text is unchanged, so a
            // repeated pass leaves the view alone.
            TextViewBindingAdapter.setText(this.versionText, mainViewModelVersionTextJavaLangObjectNull);
        }
    }
    /* flag mapping
        flag 0 (0x1L): mainViewModel.versionText
        flag 1 (0x2L): mainViewModel.avatarUploading
        flag 2 (0x4L): mainViewModel.brandProfileState
        flag 3 (0x8L): mainViewModel.brandInfo
        flag 4 (0x10L): mainViewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
