/*
 * Binds a password reset form to its view model in both directions. Eleven LiveData sources feed
 * executeBindings, which sets texts, colors, visibility and whether the submit button is enabled.
 * Two text watchers copy what the user types back into passwordField and retypePasswordField. Bits
 * in dirtyFlags track which sources changed: onFieldChange and setViewModel set them, and
 * executeBindings consumes them under the lock and updates only the affected views. Pressing
 * submit runs onItemClick, which checks that both entries match before posting a sending status
 * and launching the submit coroutine.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.LiveData;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.auth.state.ResetStatus;
import app.account.login.ResetPasswordSubmitCoroutine;
import app.ui.binding.ViewExtensionsKt;
import app.ui.click.ItemClickListener;

import com.beltezo.app.domain.type.brand.BrandInfo;
import com.beltezo.app.presentation.account.login.ResetPasswordViewModel;
import com.beltezo.learn.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Map;

public class ResetPasswordBindingImpl extends ResetPasswordBinding implements ItemClickListener.ItemClickHandler {

    /**
     * Runs on each edit of inputPassword and writes the current text into the view model's
     * passwordField; with no view model or no field, the edit is not stored.
     * TextViewBindingAdapter.setText skips text that is already equal, so the value echoed back
     * through field 4 does not restart the cycle.
     */
    public InverseBindingListener passwordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String passwordValue = TextViewBindingAdapter.getTextString(inputPassword);
            ResetPasswordViewModel viewModel = ResetPasswordBindingImpl.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> passwordField = viewModel.passwordField;
                if (passwordField != null) {
                    passwordField.setValue(passwordValue);
                }
            }
        }
    };

    /**
     * Works like passwordWatcher for the confirmation input, feeding retypePasswordField.
     */
    public InverseBindingListener confirmWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String confirmValue = TextViewBindingAdapter.getTextString(inputConfirm);
            ResetPasswordViewModel viewModel = ResetPasswordBindingImpl.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> confirmField = viewModel.retypePasswordField;
                if (confirmField != null) {
                    confirmField.setValue(confirmValue);
                }
            }
        }
    };

    /**
     * Routes submit clicks to onItemClick through ItemClickListener with source id 1.
     */
    public final View.OnClickListener clickListener;
    public final ScrollView scrollView;
    /**
     * Bits 1 to 1024 are the eleven LiveData fields in onFieldChange order, 4096 is the view model
     * and 8192 a full refresh. Bits 0x4000 to 0x20000 are only added inside executeBindings.
     */
    public long dirtyFlags = -1L;

    public ResetPasswordBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View root) {
        // Eleven slots are mapped, all found by binding tags, so no id table is passed.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 11, null, null));
    }

    // Receives the layout's views, mapped once by the public constructor.
    private ResetPasswordBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // 11 is the number of LiveData fields observed, ids 0 to 10. The views follow from their
        // mapped slots; slot 0, the ScrollView, is kept in this class instead.
        super(
                dataBindingComponent,
                root,
                11,

                (TextView) bindings[2],
                (TextView) bindings[8],
                (TextView) bindings[1],
                (EditText) bindings[5],
                (TextInputLayout) bindings[4],
                (CircularProgressIndicator) bindings[10],
                (TextView) bindings[3],
                (EditText) bindings[7],
                (TextInputLayout) bindings[6],
                (Button) bindings[9]
        );

        textHeading.setTag(null);
        textSubtitle.setTag(null);
        textError.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        inputPassword.setTag(null);
        layoutPassword.setTag(null);
        progressIndicator.setTag(null);
        textLabel.setTag(null);
        inputConfirm.setTag(null);
        layoutConfirm.setTag(null);
        buttonSubmit.setTag(null);

        // Lets the binding be found from its root view.
        root.setTag(R.id.dataBinding, this);
        this.clickListener = new ItemClickListener(this, 1);
        synchronized (this) {
            // The first pass is a full refresh, which also attaches the watchers and the click
            // listener.
            this.dirtyFlags = 8192L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 3 is the binding id of the view model variable
        if (3 == variableId) {
            setViewModel((ResetPasswordViewModel) variable);
        } else {
            variableSet = false;
        }
        // Returns false for any other variable id, so the caller knows the value was not accepted.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int flagId, Object object, int objectId) {
        boolean z = true;
        // Each case maps a local field id to its dirty bit: 0 errorState, 1 retypeEmpty, 2
        // passwordEmpty, 3 submitEnabled, 4 passwordField, 5 brandInfo, 6 errorMessage, 7
        // translations, 8 hasError, 9 retypePasswordField, 10 errorText. Only objectId 0, a value
        // change, marks the bit and returns true.
        switch (flagId) {
            case 0: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                if (objectId != 0) {
                    z = false;
                } else {
                    synchronized (this) {
                        dirtyFlags |= 1L;
                    }
                }
                return z;
            }

            case 1: {
                LiveData liveData = (LiveData) object;
                if (objectId != 0) {
                    z = false;
                } else {
                    synchronized (this) {
                        dirtyFlags |= 2L;
                    }
                }
                return z;
            }

            case 2: {
                LiveData liveData = (LiveData) object;
                if (objectId != 0) {
                    z = false;
                } else {
                    synchronized (this) {
                        dirtyFlags |= 4L;
                    }
                }
                return z;
            }

            case 3: {
                androidx.lifecycle.MediatorLiveData liveDataObserver = (androidx.lifecycle.MediatorLiveData) object;
                if (objectId != 0) {
                    return false;
                }
                synchronized (this) {
                    dirtyFlags |= 8L;
                }
                return true;
            }

            case 4: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                if (objectId != 0) {
                    z = false;
                } else {
                    synchronized (this) {
                        dirtyFlags |= 16L;
                    }
                }
                return z;
            }

            case 5: {
                LiveData liveData = (LiveData) object;
                if (objectId != 0) {
                    z = false;
                } else {
                    synchronized (this) {
                        dirtyFlags |= 32L;
                    }
                }
                return z;
            }

            case 6: {
                LiveData liveData = (LiveData) object;
                if (objectId != 0) {
                    z = false;
                } else {
                    synchronized (this) {
                        dirtyFlags |= 64L;
                    }
                }
                return z;
            }

            case 7: {
                LiveData liveData = (LiveData) object;
                if (objectId != 0) {
                    z = false;
                } else {
                    synchronized (this) {
                        dirtyFlags |= 128L;
                    }
                }
                return z;
            }

            case 8: {
                LiveData liveData = (LiveData) object;
                if (objectId != 0) {
                    z = false;
                } else {
                    synchronized (this) {
                        dirtyFlags |= 256L;
                    }
                }
                return z;
            }

            case 9: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                if (objectId != 0) {
                    z = false;
                } else {
                    synchronized (this) {
                        dirtyFlags |= 512L;
                    }
                }
                return z;
            }

            case 10: {
                LiveData liveData = (LiveData) object;
                if (objectId != 0) {
                    z = false;
                } else {
                    synchronized (this) {
                        dirtyFlags |= 1024L;
                    }
                }
                return z;
            }

            default:
                return false;
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // With no view model bound, the click is ignored.
        ResetPasswordViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            String password = viewModel.passwordField.getValue();
            String retypedPassword = viewModel.retypePasswordField.getValue();

            // The comparison is case-sensitive and treats two nulls as equal, so a click with both
            // fields never set passes this check.
            boolean isMatching = kotlin.text.StringsKt.equals(password, retypedPassword, false);

            if (!isMatching) {
                // postValue delivers the status to the main thread later, so observers see it
                // after this handler returns.
                viewModel.mutableErrorState.postValue(ResetStatus.PASSWORDS_DO_NOT_MATCH);
                return;
            }

            // executeBindings hides the submit button and shows progressIndicator whenever
            // errorState reports SENDING_REQUEST. The coroutine is handed the view model itself.
            viewModel.mutableErrorState.postValue(ResetStatus.SENDING_REQUEST);
            viewModel.launchWithName(null, new ResetPasswordSubmitCoroutine(viewModel));
        }
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            // Swapping the flags out under the lock means changes that arrive mid-pass set fresh
            // bits for the next rebind.
            this.dirtyFlags = 0L;
        }

        ResetPasswordViewModel viewModel = this.viewModel;

        int primaryColor = 0;
        int hintColor = 0;
        int someColor = 0;
        int textColor2 = 0;

        boolean isNotSendingRequest = false;
        boolean isSubmitEnabled = false;
        String passwordHint = null;
        boolean isSendingRequest = false;
        boolean hasVisibilityText = false;
        String toolbarTitle = null;
        String passwordText = null;
        String subtitle = null;
        String confirmText = null;
        String submitText = null;
        String errorMessage = null;
        BrandInfo brandInfo = null;
        boolean confirmFieldEmpty = false;
        String passwordHelper = null;
        Map<String, String> stringResources = null;
        boolean passwordFieldEmpty = false;
        String labelText = null;

        // 0x37FF is the eleven field bits plus 4096 and 8192. Every inner mask is one field bit
        // joined with 0x3000, so a new view model or a full refresh rereads every source.
        if ((0x37FFL & flags) != 0L) {

            if ((flags & 0x3001L) != 0L) {
                LiveData<ResetStatus> liveData = viewModel != null ? viewModel.errorState : null;
                updateLiveDataRegistration(0, liveData);

                ResetStatus status = liveData != null ? liveData.getValue() : null;

                // A null status counts as not sending, so the button shows and the indicator
                // hides.
                isNotSendingRequest = (status != ResetStatus.SENDING_REQUEST);
                isSendingRequest = (status == ResetStatus.SENDING_REQUEST);
            }

            if ((flags & 0x3022L) != 0L) {
                LiveData<Boolean> liveData = viewModel != null ? viewModel.retypeEmpty : null;
                updateLiveDataRegistration(1, liveData);

                confirmFieldEmpty = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
                if ((flags & 0x3022L) != 0L) {
                    // Records emptiness in a bit outside the field range: 0x20000 when the confirm
                    // field is empty, 0x10000 when it has text.
                    flags |= confirmFieldEmpty ? 0x20000L : 0x10000L;
                }
            }

            if ((flags & 0x3024L) != 0L) {
                LiveData<Boolean> liveData = viewModel != null ? viewModel.passwordEmpty : null;
                updateLiveDataRegistration(2, liveData);

                passwordFieldEmpty = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
                if ((flags & 0x3024L) != 0L) {
                    // The same for the password field: 0x8000 when empty, 0x4000 when it has text.
                    flags |= passwordFieldEmpty ? 0x8000L : 0x4000L;
                }
            }

            if ((flags & 0x3008L) != 0L) {
                LiveData<Boolean> liveData = viewModel != null ? viewModel.submitEnabled : null;
                updateLiveDataRegistration(3, liveData);
                // safeUnbox turns a missing value into false, so submit stays disabled until the
                // view model reports true.
                isSubmitEnabled = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
            }

            if ((flags & 0x3010L) != 0L) {
                LiveData<String> liveData = viewModel != null ? viewModel.passwordField : null;
                updateLiveDataRegistration(4, liveData);
                passwordText = liveData != null ? liveData.getValue() : null;
            }

            if ((flags & 0x3020L) != 0L) {
                LiveData<BrandInfo> liveData = viewModel != null ? viewModel.brandInfo : null;
                updateLiveDataRegistration(5, liveData);

                brandInfo = liveData != null ? liveData.getValue() : null;
                // The colors stay 0 when no brand is known. Failure, dangerDark, danger and
                // primary feed the texts, hints and button below.
                if (brandInfo != null) {
                    textColor2 = brandInfo.getFailure();
                    someColor = brandInfo.getDangerDark();
                    hintColor = brandInfo.getDanger();
                    primaryColor = brandInfo.getPrimary();
                }
            }

            if ((flags & 0x3040L) != 0L) {
                LiveData<String> liveData = viewModel != null ? viewModel.errorMessage : null;
                updateLiveDataRegistration(6, liveData);
                errorMessage = liveData != null ? liveData.getValue() : null;
            }

            if ((flags & 0x3080L) != 0L) {
                LiveData<Map<String, String>> liveData = viewModel != null ? viewModel.translations : null;
                updateLiveDataRegistration(7, liveData);

                stringResources = liveData != null ? liveData.getValue() : null;
                // A key missing from the map leaves that string null for its view.
                if (stringResources != null) {
                    submitText = stringResources.get("Submit");
                    passwordHelper = stringResources.get("ConfirmPassword");
                    passwordHint = stringResources.get("NewPassword");
                    subtitle = stringResources.get("ResetPasswordDescription");
                    toolbarTitle = stringResources.get("ResetPassword");
                }
            }

            if ((flags & 0x3100L) != 0L) {
                LiveData<Boolean> liveData = viewModel != null ? viewModel.hasError : null;
                updateLiveDataRegistration(8, liveData);
                hasVisibilityText = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
            }

            if ((flags & 0x3200L) != 0L) {
                LiveData<String> liveData = viewModel != null ? viewModel.retypePasswordField : null;
                updateLiveDataRegistration(9, liveData);
                confirmText = liveData != null ? liveData.getValue() : null;
            }

            if ((flags & 0x3400L) != 0L) {
                LiveData<String> liveData = viewModel != null ? viewModel.errorText : null;
                updateLiveDataRegistration(10, liveData);
                labelText = liveData != null ? liveData.getValue() : null;
            }
        }

        // primaryColor is otherwise read only when bit 32 is set, so a field with text needs it
        // fetched here. Example: if only passwordEmpty changes to false, flags is 4. The brand
        // branch is skipped, bit 0x4000 is added, and this block loads primaryColor for the
        // password tint.
        if ((flags & 0x14000L) != 0L) {
            LiveData<BrandInfo> liveData = viewModel != null ? viewModel.brandInfo : null;
            updateLiveDataRegistration(5, liveData);
            brandInfo = liveData != null ? liveData.getValue() : null;

            if (brandInfo != null) primaryColor = brandInfo.getPrimary();
        }

        int tintColor1 = 0;
        // An empty field gets the neutral border color and a filled one the brand primary. Mask
        // 0x3024 includes bit 32, so the tint also follows brand changes.
        if ((flags & 0x3024L) != 0L) {
            tintColor1 = primaryColor;
            if (passwordFieldEmpty) {
                tintColor1 = ViewDataBinding.getColorFromResource(inputPassword, R.color.edit_text_border);
            }
        }

        int tintColor2 = 0;
        if ((flags & 0x3022L) != 0L) {
            tintColor2 = primaryColor;
            if (confirmFieldEmpty) {
                tintColor2 = ViewDataBinding.getColorFromResource(inputConfirm, R.color.edit_text_border);
            }
        }

        if ((flags & 0x3080L) != 0L) {
            TextViewBindingAdapter.setText(textHeading, subtitle);
            TextViewBindingAdapter.setText(textError, toolbarTitle);
            layoutPassword.setHint(passwordHint);
            layoutConfirm.setHint(passwordHelper);
            TextViewBindingAdapter.setText(buttonSubmit, submitText);
        }

        if ((flags & 0x3020L) != 0L) {
            textHeading.setTextColor(hintColor);
            textSubtitle.setTextColor(textColor2);
            textError.setTextColor(someColor);
            // Hint colors need a ColorStateList, built here from the single primary color.
            layoutPassword.setHintTextColor(ColorStateList.valueOf(primaryColor));
            textLabel.setTextColor(hintColor);
            layoutConfirm.setHintTextColor(ColorStateList.valueOf(primaryColor));
            ViewExtensionsKt.applyButtonBackground(buttonSubmit, primaryColor);
        }

        if ((flags & 0x3040L) != 0L) {
            TextViewBindingAdapter.setText(textSubtitle, errorMessage);
        }

        if ((flags & 0x3100L) != 0L) {
            ViewExtensionsKt.setVisible(textSubtitle, hasVisibilityText);
        }

        if ((flags & 0x3024L) != 0L) {
            ViewExtensionsKt.tintCompoundDrawables(inputPassword, tintColor1);
        }

        if ((flags & 0x3010L) != 0L) {
            TextViewBindingAdapter.setText(inputPassword, passwordText);
        }

        // Bit 8192 is set only by construction and invalidateAll, so the watchers and the click
        // listener are attached on a full refresh, not on every change.
        if ((flags & 0x2000L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(inputPassword, null, null, null, passwordWatcher);
            TextViewBindingAdapter.setTextWatcher(inputConfirm, null, null, null, confirmWatcher);
            buttonSubmit.setOnClickListener(clickListener);
        }

        // The two booleans are opposites, so exactly one of the indicator and the button is
        // visible.
        if ((flags & 0x3001L) != 0L) {
            ViewExtensionsKt.setVisible(progressIndicator, isSendingRequest);
            ViewExtensionsKt.setVisible(buttonSubmit, isNotSendingRequest);
        }

        if ((flags & 0x3400L) != 0L) {
            TextViewBindingAdapter.setText(textLabel, labelText);
        }

        if ((flags & 0x3022L) != 0L) {
            ViewExtensionsKt.tintCompoundDrawables(inputConfirm, tintColor2);
        }

        if ((flags & 0x3200L) != 0L) {
            TextViewBindingAdapter.setText(inputConfirm, confirmText);
        }

        if ((flags & 0x3008L) != 0L) {
            buttonSubmit.setEnabled(isSubmitEnabled);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the pending bits rather than adding to them, since 8192 already rereads
            // every source.
            this.dirtyFlags = 8192L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(ResetPasswordViewModel resetPasswordViewModel) {
        this.viewModel = resetPasswordViewModel;
        synchronized (this) {
            // Bit 4096 is in every field mask, so the next pass re-registers all eleven sources on
            // the new model. notifyPropertyChanged(3) tells listeners the variable changed.
            this.dirtyFlags |= 4096L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including a lone full-refresh bit, means executeBindings still has work
            // to do.
            return (dirtyFlags != 0L);
        }
    }
}
