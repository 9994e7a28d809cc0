/*
 * Styles and labels the sort options panel from a SortingOptionsViewModel. The root background and
 * the label color come from the brand info, and the label text from the translations map. A change
 * to either LiveData, or a new model, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then takes the mask, re-reads the affected values, re-registers both observers,
 * and writes only the views those values feed.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.main.BaseAndroidViewModel;
import com.beltezo.app.domain.type.brand.BrandInfo;
import com.beltezo.app.presentation.course.listing.SortingOptionsViewModel;
import com.beltezo.learn.R;

import java.util.Map;

public class SortingOptionsBindingImpl extends SortingOptionsBinding {

    /**
     * Only the option list, at slot 2, is found by id. Nothing in this class writes to it.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sortingOptionList, 2);
    }

    @NonNull
    public final LinearLayout rootLayout;
    // dirty bits: 0x1 translations, 0x2 brand info, 0x8 view model, 0x10 rebind all
    public long mDirtyFlags = -1L;

    public SortingOptionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private SortingOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 watched LiveData slots. Index 1 becomes sortByLabel and index 2 the option list.
        super(bindingComponent, root, 2
                , (TextView) bindings[1]
                , (RecyclerView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sortByLabel.setTag(null);
        setRootTag(root);
        // Last step, because it schedules the first pass that reads the fields assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x10 is in both tested masks, 0x19 and 0x1a, so the first pass sets the label
                // text, its color and the root background.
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
            setViewModel((SortingOptionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SortingOptionsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in both masks too, so a new model refreshes both the brand styling and the
            // label text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the translations and slot 1 the brand info, as registered in executeBindings.
        // Returning true asks for a rebind.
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
            // Clearing the mask inside the lock means a change arriving mid-pass sets new bits and
            // causes another pass.
            mDirtyFlags = 0;
        }
        // The model is held through its BaseAndroidViewModel type, and only translations and
        // brandInfo are read from it. It is read once, so the whole pass sees one instance.
        BaseAndroidViewModel viewModel = this.mViewModel;
        // These defaults remain when BrandInfo or translations are absent, so the writes below
        // always have a value.
        int viewModelBrandInfoGetBase = 0;
        BrandInfo viewModelBrandInfoGetValue = null;
        String viewModelTranslationsSortBy = null;
        int viewModelBrandInfoGetHeaderIcon;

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
                            viewModelTranslationsSortBy = viewModelTranslationsGetValue.get("SortBy");
                        } else {
                            viewModelTranslationsSortBy = null;
                        }
                } else {
                        viewModelTranslationsSortBy = null;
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

                        if (viewModelBrandInfo != null) {
                            viewModelBrandInfoGetValue = viewModelBrandInfo.getValue();
                        }

                        if (viewModelBrandInfoGetValue != null) {
                            // Only a present BrandInfo supplies colors. Otherwise base and
                            // header-icon stay 0, which gives a transparent background and a text
                            // color of 0.
                            viewModelBrandInfoGetBase = viewModelBrandInfoGetValue.getBase();
                            viewModelBrandInfoGetHeaderIcon = viewModelBrandInfoGetValue.getHeaderIcon();
                        } else {
                            viewModelBrandInfoGetHeaderIcon = 0;
                        }
                } else {
                        viewModelBrandInfoGetHeaderIcon = 0;
                }
        } else {
                viewModelBrandInfoGetHeaderIcon = 0;
        }
        // Brand writes run when the mask has 0x2, 0x8 or 0x10. For example, a translations-only
        // change (0x1) skips them and only resets the label text.
        if ((dirtyFlags & 0x1aL) != 0) {
            // A fresh ColorDrawable replaces the whole root background on each brand update.
            this.rootLayout.setBackground(new ColorDrawable(viewModelBrandInfoGetBase));
            this.sortByLabel.setTextColor(viewModelBrandInfoGetHeaderIcon);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.sortByLabel, viewModelTranslationsSortBy);
        }
    }
}
