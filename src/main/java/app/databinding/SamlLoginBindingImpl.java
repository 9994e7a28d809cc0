/*
 * Drives the SAML login screen from a SamlLoginViewModel. A loading flag switches between the web
 * view and a loading panel, and translated strings fill an error message and the login button. Two
 * LiveData values are watched in slots 0 and 1. Their changes, like setting the model, OR bits
 * into mDirtyFlags and request a rebind. executeBindings takes the mask, re-reads only the
 * affected values, re-registers observers on the current LiveData, and writes only the views whose
 * inputs changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.binding.ViewExtensionsKt;
import com.beltezo.app.presentation.account.login.SamlLoginViewModel;
import com.beltezo.learn.R;

import java.util.Map;

public class SamlLoginBindingImpl extends SamlLoginBinding {

    /**
     * Only the toolbar, at slot 5, is found by id. Slots 0 to 4 hold the views whose tags the
     * constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout loadingLayout;
    @NonNull
    public final TextView messageText;
    // dirty bits: 0x1 loading state, 0x2 translations, 0x8 view model, 0x10 rebind all
    public long mDirtyFlags = -1L;

    public SamlLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private SamlLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of watched LiveData slots. The casts tie index 1 to the web view, index
        // 4 to the login button and index 5 to the toolbar.
        super(bindingComponent, root, 2
                , (WebView) bindings[1]
                , (Button) bindings[4]
                , (Toolbar) bindings[5]
        );
        this.webView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingLayout = (LinearLayout) bindings[2];
        this.loadingLayout.setTag(null);
        this.messageText = (TextView) bindings[3];
        this.messageText.setTag(null);
        this.buttonLogin.setTag(null);
        setRootTag(root);
        // Runs after every field is set, because it schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x10 appears in every mask tested below (0x19, 0x1a, 0x1b), so the first pass
                // reads both values and sets every bound view.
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
            setViewModel((SamlLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SamlLoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is also in both per-value masks, so a new model refreshes the loading views and
            // both texts.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots match the updateLiveDataRegistration calls: 0 is the loading state and 1 the
        // translations. Returning true makes the base class rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadingState((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelTranslations((LiveData<Map<String, String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoadingState(LiveData<Boolean> ViewModelLoadingState, int fieldId) {
        // Only fieldId 0 sets bit 0x1. Other ids report no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTranslations(LiveData<Map<String, String>> ViewModelTranslations, int fieldId) {
        // Only fieldId 0 sets bit 0x2, the translations bit.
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
            // The mask is taken and cleared atomically, so a change during this pass schedules a
            // new pass rather than vanishing.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SamlLoginViewModel viewModel = this.mViewModel;
        // These two start with defaults because only some branches assign them. They are read only
        // under the same masks that assign them.
        boolean viewModelIsNotLoading = false;
        String viewModelTranslationsErrorGeneric = null;
        boolean viewModelIsLoading;
        String viewModelTranslationsOK;

        if ((dirtyFlags & 0x1bL) != 0) {
                if ((dirtyFlags & 0x19L) != 0) {
                        LiveData<Boolean> viewModelLoadingState;
                        if (viewModel != null) {
                            // read viewModel.loadingState
                            viewModelLoadingState = viewModel.loadingState;
                        } else {
                            viewModelLoadingState = null;
                        }
                        // Moves the slot 0 observer to the current model's loadingState, or
                        // removes it when the model is null.
                        updateLiveDataRegistration(0, viewModelLoadingState);

                        // A null model or null value unboxes to false. For example, before any
                        // loading value exists, the web view gets true and the loading panel
                        // false.
                        viewModelIsLoading = ViewDataBinding.safeUnbox(viewModelLoadingState != null ? viewModelLoadingState.getValue() : null);
                        viewModelIsNotLoading = !viewModelIsLoading;
                } else {
                        viewModelIsLoading = false;
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                        LiveData<Map<String, String>> viewModelTranslations;
                        if (viewModel != null) {
                            // read viewModel.translations
                            viewModelTranslations = viewModel.translations;
                        } else {
                            viewModelTranslations = null;
                        }
                        updateLiveDataRegistration(1, viewModelTranslations);

                        Map<String, String> viewModelTranslationsGetValue;
                        if (viewModelTranslations != null) {
                            viewModelTranslationsGetValue = viewModelTranslations.getValue();
                        } else {
                            viewModelTranslationsGetValue = null;
                        }

                        if (viewModelTranslationsGetValue != null) {
                            viewModelTranslationsOK = viewModelTranslationsGetValue.get("OK");
                            // Both strings come from a single map read. A missing key gives null
                            // for that view's text.
                            viewModelTranslationsErrorGeneric = viewModelTranslationsGetValue.get("ErrorGeneric");
                        } else {
                            viewModelTranslationsOK = null;
                        }
                } else {
                        viewModelTranslationsOK = null;
                }
        } else {
                viewModelIsLoading = false;
                viewModelTranslationsOK = null;
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Both views take their visibility from one flag, with opposite values.
            ViewExtensionsKt.setVisible(this.webView, viewModelIsNotLoading);
            ViewExtensionsKt.setVisible(this.loadingLayout, viewModelIsLoading);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // A translations-only change (0x2) updates just these two texts: 0x2 & 0x1a is
            // nonzero, while 0x2 & 0x19 is 0.
            TextViewBindingAdapter.setText(this.messageText, viewModelTranslationsErrorGeneric);
            TextViewBindingAdapter.setText(this.buttonLogin, viewModelTranslationsOK);
        }
    }
}
