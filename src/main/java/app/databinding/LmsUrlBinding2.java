/*
 * Binds the LMS URL entry screen to an LmsUrlViewModel. The observed load state controls whether
 * the error subtitle, the submit button or the progress indicator is visible. When the view model
 * changes or all bindings are invalidated, the URL text and the remember checkbox are filled in
 * from the view model and its stored preference. setViewModel, invalidateAll and onFieldChange set
 * bits under the lock, and executeBindings applies them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.data.repository.device.DeviceIdStore;
import app.ui.binding.ViewExtensionsKt;

import com.beltezo.app.presentation.account.login.LmsUrlViewModel;
import com.beltezo.learn.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;

public class LmsUrlBinding2 extends LmsUrlBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Dirty bits: 0x1 load state, 0x2 view model, 0x4 invalidate all
    public long mDirtyFlags = -1L;
    public final FrameLayout mboundView0;

    static {
        // These views are located by id, not by binding tag, and land in slots 6 and 7 of the
        // bindings array.
        sViewsWithIds.put(R.id.enteringUrlTitle, 6);
        sViewsWithIds.put(R.id.textInputLayout, 7);
    }

    public LmsUrlBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private LmsUrlBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches the single LiveData slot, load state, registered as
        // slot 0 in executeBindings.
        super(bindingComponent, root, 1
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (EditText) bindings[1]
            , (Button) bindings[3]
            , (CircularProgressIndicator) bindings[4]
            , (CheckBox) bindings[5]
            , (TextInputLayout) bindings[7]
            );
        this.subtitleText.setTag(null);
        this.urlInput.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.submitButton.setTag(null);
        this.progressIndicator.setTag(null);
        this.rememberCheckBox.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Bit 4 is invalidate-all, so the first pass writes both the load-state views and the URL
        // fields.
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 3 is the binding id of the view model variable
        if (3 == variableId) {
            setViewModel((LmsUrlViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 (load state) is observed. A whole-value change, fieldId 0, sets bit 1 and
        // requests a rebind.
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        LiveData loadState = (LiveData) object;
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LmsUrlViewModel model = viewModel;
        // Mask 7 covers every bit, so any pending change recomputes the load-state views.
        long changedFlags = 7L & dirtyFlags;
        String lmsUrlText = null;
        boolean showError = false;
        boolean remember;
        boolean showSubmit;
        boolean showProgress;
        if (changedFlags != 0L) {
            // The URL text and checkbox are re-read only for a new view model or invalidate-all. A
            // load-state change therefore leaves text the user has typed untouched. The remember
            // flag defaults to true when no value is stored.
            if ((dirtyFlags & 6L) != 0L && model != null) {
                remember = ((DeviceIdStore) model.getSaveLmsUrlUseCase().lmsUrlRepository).preferences.getBoolean("6b6a65b6-f1d6-4b97-a52a-7ff1d6c295db", true);
                lmsUrlText = model.getLmsUrl();
            } else {
                lmsUrlText = null;
                remember = false;
            }
            LiveData<LmsUrlViewModel.LoadState> loadState;
            if (model != null) {
                loadState = model.getLoadState();
            } else {
                loadState = null;
            }
            // Re-registering each pass points the observer at the current view model's load state,
            // and passing null when there is none drops the old one.
            updateLiveDataRegistration(0, loadState);
            LmsUrlViewModel.LoadState state = null;
            if (loadState != null) {
                state = loadState.getValue();
            }
            // A null state, from no model or no value yet, shows the submit button and hides both
            // the error and the progress indicator. SENDING_REQUEST hides the button and shows the
            // progress indicator instead.
            showSubmit = state != LmsUrlViewModel.LoadState.SENDING_REQUEST;
            showError = state == LmsUrlViewModel.LoadState.ERROR;
            showProgress = state == LmsUrlViewModel.LoadState.SENDING_REQUEST;
        } else {
            showProgress = false;
            remember = false;
            showSubmit = false;
        }
        if (changedFlags != 0L) {
            ViewExtensionsKt.setVisible(this.subtitleText, showError);
            ViewExtensionsKt.setVisible(this.submitButton, showSubmit);
            ViewExtensionsKt.setVisible(this.progressIndicator, showProgress);
        }
        if ((dirtyFlags & 6L) != 0L) {
            TextViewBindingAdapter.setText(this.urlInput, lmsUrlText);
            CompoundButton button = this.rememberCheckBox;
            // The checkbox is set only when its state differs from the stored flag, so an
            // unchanged value is not re-applied.
            if (button.isChecked() != remember) {
                button.setChecked(remember);
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is invalidate-all, and both tests in executeBindings include it.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(LmsUrlViewModel model) {
        this.viewModel = model;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        // Notifies listeners of binding property 3, the view model, then schedules the pass that
        // reads it.
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
}
