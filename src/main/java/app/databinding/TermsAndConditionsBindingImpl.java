/*
 * Renders the terms screen from a TermsAndConditionsViewModel. Translated strings label the title
 * and both buttons, and the brand info colors the buttons and the card and supplies a logo URL
 * that is loaded into the image. Two LiveData values are watched. Their changes, and a new model,
 * set bits in mDirtyFlags and request a rebind; executeBindings re-reads only the flagged values
 * and writes only the dependent views. The logo is loaded through the binding component's
 * ImageLoaderHelper, so the constructor requires that component.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.main.BaseAndroidViewModel;
import app.ui.binding.ImageLoaderHelper;
import app.ui.binding.ViewExtensionsKt;
import com.beltezo.app.domain.type.brand.BrandInfo;
import com.beltezo.app.presentation.terms.TermsAndConditionsViewModel;
import com.beltezo.learn.R;

import java.util.Map;

public class TermsAndConditionsBindingImpl extends TermsAndConditionsBinding {

    /**
     * The caption (slot 6) and the terms web view (slot 7) are found by id. Nothing below writes
     * to them.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.termsAndConditionsCaption, 6);
        sViewsWithIds.put(R.id.termsAndConditionsText, 7);
    }

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final TextView titleText;
    // dirty bits: 0x1 translations, 0x2 brand info, 0x8 view model, 0x10 rebind all
    public long mDirtyFlags = -1L;

    public TermsAndConditionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 8 slots, indices 0 to 7, from the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private TermsAndConditionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 watched LiveData slots. Indices 4 and 5 become the agree and disagree buttons, 6 the
        // caption and 7 the web view.
        super(bindingComponent, root, 2
                , (Button) bindings[4]
                , (Button) bindings[5]
                , (TextView) bindings[6]
                , (WebView) bindings[7]
        );
        // Requires a non-null binding component, named by the ImageLoaderHelper type it must
        // supply. executeBindings calls mBindingComponent.getImageLoaderHelper() on every brand
        // update.
        ensureBindingComponentIsNotNull(ImageLoaderHelper.class);
        this.agreeButton.setTag(null);
        this.disagreeButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardView = (CardView) bindings[1];
        this.cardView.setTag(null);
        this.logoImage = (ImageView) bindings[2];
        this.logoImage.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        setRootTag(root);
        // Runs last, because it schedules the first pass that reads every field assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x10 is in both tested masks, 0x19 and 0x1a, so the first pass sets all texts,
                // colors and the logo.
                mDirtyFlags = 0x10L;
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
        boolean variableSet = true;
        // 3 is the binding id of the viewModel variable
        if (3 == variableId) {
            setViewModel((TermsAndConditionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TermsAndConditionsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is also in both masks, so a new model rewrites every bound view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the translations and slot 1 the brand info, matching the registrations in
        // executeBindings. Returning true triggers a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTranslations((LiveData<Map<String, String>>) object, fieldId);
            case 1 :
                return onChangeViewModelBrandInfo((LiveData<BrandInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTranslations(LiveData<Map<String, String>> ViewModelTranslations, int fieldId) {
        // Only fieldId 0 sets bit 0x1. Other ids report no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBrandInfo(LiveData<BrandInfo> ViewModelBrandInfo, int fieldId) {
        // Only fieldId 0 sets bit 0x2. Other ids report no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The mask is taken and cleared atomically, so a change mid-pass schedules a new pass
            // instead of being dropped.
            mDirtyFlags = 0;
        }
        BaseAndroidViewModel viewModel = this.mViewModel;
        // The base color and the logo URL keep these defaults when BrandInfo is absent. The
        // header-icon and danger colors get their defaults in each branch.
        int viewModelBrandInfoGetBase = 0;
        String viewModelBrandInfoMobileLogoUrl = null;
        String viewModelTranslationsTermsAndConditions;
        String viewModelTranslationsDisagree;
        String viewModelTranslationsIAgree;
        int viewModelBrandInfoGetHeaderIcon;
        int viewModelBrandInfoGetDanger;

        if ((dirtyFlags & 0x1bL) != 0) {
                if ((dirtyFlags & 0x19L) != 0) {
                        LiveData<Map<String, String>> viewModelTranslations;
                        if (viewModel != null) {
                            // read viewModel.translations
                            viewModelTranslations = viewModel.translations;
                        } else {
                            viewModelTranslations = null;
                        }
                        // Points slot 0 at the current translations LiveData, or drops the
                        // observer when the model is null.
                        updateLiveDataRegistration(0, viewModelTranslations);

                        Map<String, String> viewModelTranslationsGetValue;
                        if (viewModelTranslations != null) {
                            viewModelTranslationsGetValue = viewModelTranslations.getValue();
                        } else {
                            viewModelTranslationsGetValue = null;
                        }

                        if (viewModelTranslationsGetValue != null) {
                            // The three keys are read from one map. Any missing key leaves that
                            // view's text null.
                            viewModelTranslationsTermsAndConditions = viewModelTranslationsGetValue.get("TermsAndConditions");
                            viewModelTranslationsDisagree = viewModelTranslationsGetValue.get("Disagree");
                            viewModelTranslationsIAgree = viewModelTranslationsGetValue.get("IAgree");
                        } else {
                            viewModelTranslationsIAgree = null;
                            viewModelTranslationsTermsAndConditions = null;
                            viewModelTranslationsDisagree = null;
                        }
                } else {
                        viewModelTranslationsIAgree = null;
                        viewModelTranslationsTermsAndConditions = null;
                        viewModelTranslationsDisagree = null;
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                        LiveData<BrandInfo> viewModelBrandInfo;
                        if (viewModel != null) {
                            // read viewModel.brandInfo
                            viewModelBrandInfo = viewModel.brandInfo;
                        } else {
                            viewModelBrandInfo = null;
                        }
                        // Points slot 1 at the current brandInfo LiveData, or drops the observer
                        // when the model is null.
                        updateLiveDataRegistration(1, viewModelBrandInfo);

                        BrandInfo viewModelBrandInfoGetValue;
                        if (viewModelBrandInfo != null) {
                            viewModelBrandInfoGetValue = viewModelBrandInfo.getValue();
                        } else {
                            viewModelBrandInfoGetValue = null;
                        }

                        // All four brand values come from one BrandInfo. Without it, every color
                        // is 0 and the URL is null.
                        if (viewModelBrandInfoGetValue != null) {
                            viewModelBrandInfoMobileLogoUrl = viewModelBrandInfoGetValue.getMobileLogoUrl();
                            viewModelBrandInfoGetBase = viewModelBrandInfoGetValue.getBase();
                            viewModelBrandInfoGetHeaderIcon = viewModelBrandInfoGetValue.getHeaderIcon();
                            viewModelBrandInfoGetDanger = viewModelBrandInfoGetValue.getDanger();
                        } else {
                            viewModelBrandInfoGetDanger = 0;
                            viewModelBrandInfoGetHeaderIcon = 0;
                        }
                } else {
                        viewModelBrandInfoGetDanger = 0;
                        viewModelBrandInfoGetHeaderIcon = 0;
                }
        } else {
                viewModelBrandInfoGetDanger = 0;
                viewModelBrandInfoGetHeaderIcon = 0;
                viewModelTranslationsIAgree = null;
                viewModelTranslationsTermsAndConditions = null;
                viewModelTranslationsDisagree = null;
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The agree button uses the base color and the disagree button the danger color. Both
            // take the header-icon color for text, and the card reuses the base color.
            ViewExtensionsKt.setButtonBackgroundColor(this.agreeButton, viewModelBrandInfoGetBase);
            this.agreeButton.setTextColor(viewModelBrandInfoGetHeaderIcon);
            ViewExtensionsKt.setButtonBackgroundColor(this.disagreeButton, viewModelBrandInfoGetDanger);
            this.disagreeButton.setTextColor(viewModelBrandInfoGetHeaderIcon);
            this.cardView.setCardBackgroundColor(viewModelBrandInfoGetBase);
            // The logo is loaded through the component's ImageLoaderHelper. With no BrandInfo, the
            // helper is given a null URL.
            mBindingComponent.getImageLoaderHelper().loadImageFromUrl(this.logoImage, viewModelBrandInfoMobileLogoUrl);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // A brand-only change (0x2) skips these text writes, since 0x2 & 0x19 is 0.
            TextViewBindingAdapter.setText(this.agreeButton, viewModelTranslationsIAgree);
            TextViewBindingAdapter.setText(this.disagreeButton, viewModelTranslationsDisagree);
            TextViewBindingAdapter.setText(this.titleText, viewModelTranslationsTermsAndConditions);
        }
    }
}
