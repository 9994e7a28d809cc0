/*
 * Binds the login form to a UsernamePasswordViewModel in both directions. Each of eight LiveData
 * sources owns one dirty bit (slots 0 to 7); the view-model bit is 0x200 and the full-rebind bit
 * is 0x400. onFieldChange and setViewModel set bits, and executeBindings takes and clears them,
 * re-reads only the sources whose masks match, and writes brand colors, translated labels, error
 * text, visibility and field texts. In the other direction, two text watchers copy what the user
 * types into the username and password fields back into the view model's MutableLiveData, and they
 * are attached only on the full-rebind pass that the constructor triggers through invalidateAll.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.binding.ImageLoaderHelper;
import app.ui.binding.ViewExtensionsKt;
import com.beltezo.app.domain.type.brand.BrandInfo;
import com.beltezo.app.presentation.account.login.UsernamePasswordViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Map;

public class UsernamePasswordBinding extends LoginBinding {
  /**
   * Runs when the username field's text changes: reads the current text and stores it in
   * viewModel.username, and does nothing when the view model or its username LiveData is null.
   */
  public InverseBindingListener usernameWatcher = new InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of viewModel.username.getValue()
          //         is viewModel.username.setValue((java.lang.String) callbackArg_0)
          String callbackArg_0 = TextViewBindingAdapter.getTextString(usernameEditText);
          // localize variables for thread safety
          // viewModel
          UsernamePasswordViewModel viewModel = mViewModel;
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;
          // viewModel.username
          MutableLiveData<String> viewModelUsername = null;
          // viewModel.username != null
          boolean viewModelUsernameJavaLangObjectNull = false;

          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {


              viewModelUsername = viewModel.username;

              viewModelUsernameJavaLangObjectNull = (viewModelUsername) != (null);
              if (viewModelUsernameJavaLangObjectNull) {




                  // setValue must run on the main thread, where text change callbacks are
                  // delivered; the binding's own observer on username then sets bit 0x80 for the
                  // next pass.
                  viewModelUsername.setValue(((String) (callbackArg_0)));
              }
          }
      }
  };
  /**
   * Same as the username watcher, but reads the password field and writes viewModel.password.
   */
  public InverseBindingListener passwordWatcher = new InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of viewModel.password.getValue()
          //         is viewModel.password.setValue((java.lang.String) callbackArg_0)
          String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordEditText);
          // localize variables for thread safety
          // viewModel
          UsernamePasswordViewModel viewModel = mViewModel;
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;
          // viewModel.password != null
          boolean viewModelPasswordJavaLangObjectNull = false;
          // viewModel.password
          MutableLiveData<String> viewModelPassword = null;

          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {


              viewModelPassword = viewModel.password;

              viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
              if (viewModelPasswordJavaLangObjectNull) {




                  viewModelPassword.setValue(((String) (callbackArg_0)));
              }
          }
      }
  };
  // views
  public final ScrollView scrollView;
  public final FrameLayout backgroundFrame;
  public final ImageView mobileLogo;
  public final TextView loginTitle;
  public final TextView welcomeText;

  public UsernamePasswordBinding(DataBindingComponent _bindingComponent, View root) {
    // mapBindings fills 14 slots, and with no id map passed, each slot comes from a binding tag in
    // the layout.
    this(_bindingComponent, root, mapBindings(_bindingComponent, root, 14, null, null));
  }

  private UsernamePasswordBinding(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
      // Local field count 8 reserves observer slots 0 to 7 for the eight
      // updateLiveDataRegistration calls; the casts fix which slot is which view, for example slot
      // 6 is the username field and slot 8 the password field.
      super(_bindingComponent, root, 8
      , (TextInputEditText) bindings[6]
      , (TextInputLayout) bindings[5]
      , (TextView) bindings[9]
      , (MaterialButton) bindings[12]
      , (MaterialButton) bindings[10]
      , (Button) bindings[13]
      , (TextInputEditText) bindings[8]
      , (TextInputLayout) bindings[7]
      , (CircularProgressIndicator) bindings[11]);
    // The brand pass calls getImageLoaderHelper to load the logo, so a binding component without
    // it fails here rather than during binding.
    ensureBindingComponentIsNotNull(ImageLoaderHelper.class);
    this.usernameEditText.setTag(null);
    this.usernameLayout.setTag(null);
    this.errorText.setTag(null);
    this.lostPasswordButton.setTag(null);
    this.loginButton.setTag(null);
    this.scrollView = (ScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.backgroundFrame = (FrameLayout) bindings[1];
    this.backgroundFrame.setTag(null);
    this.mobileLogo = (ImageView) bindings[2];
    this.mobileLogo.setTag(null);
    this.loginTitle = (TextView) bindings[3];
    this.loginTitle.setTag(null);
    this.welcomeText = (TextView) bindings[4];
    this.welcomeText.setTag(null);
    this.signupButton.setTag(null);
    this.passwordEditText.setTag(null);
    this.passwordLayout.setTag(null);
    this.progressIndicator.setTag(null);
    // Stores this binding on the root view under the data binding id.
    root.setTag(com.beltezo.learn.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Bit 0x400 forces every group to run and also attaches the text watchers; only
            // invalidateAll sets it.
            mDirtyFlags = 0x400L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True while any bit set by a change, setViewModel or invalidateAll has not yet been
      // consumed by executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setViewModel(UsernamePasswordViewModel ViewModel) {
    // Bit 0x200 is in every group mask, so a new view model makes each of the eight sources
    // re-read and re-registered, but it does not reattach the watchers, which need 0x400.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x200L;
    }
    // Notifies observers of variable id 3, then schedules executeBindings.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only id 3 is recognized; other ids return false and change nothing.
    boolean variableSet = true;
    // 3 is the binding id of the view model variable
    if (3 == variableId) {
      setViewModel((UsernamePasswordViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots follow the updateLiveDataRegistration order: 0 error state, 1 login enabled, 2
    // password, 3 brand info, 4 error text, 5 translations, 6 busy state, 7 username; any other
    // slot reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelIsNotError((LiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelIsLoginEnabled((LiveData<Boolean>) object, fieldId);
      case 2 :
        return onChangeViewModelPassword((MutableLiveData<String>) object, fieldId);
      case 3 :
        return onChangeViewModelBrandInfo((LiveData<BrandInfo>) object, fieldId);
      case 4 :
        return onChangeViewModelLoginErrorText((LiveData<String>) object, fieldId);
      case 5 :
        return onChangeViewModelTranslations((LiveData<Map<String, String>>) object, fieldId);
      case 6 :
        return onChangeViewModelIsNotBusy((LiveData<Boolean>) object, fieldId);
      case 7 :
        return onChangeViewModelUsername((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelIsNotError(LiveData<Boolean> ViewModelIsNotError, int fieldId) {
    // Field id 0 means the LiveData value itself changed; only then is bit 0x1 set and true
    // returned, which makes the base class request a rebind.
    if (fieldId == 0) {
      synchronized(this) {
                mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsLoginEnabled(LiveData<Boolean> ViewModelIsLoginEnabled, int fieldId) {
    // Same rule, setting bit 0x2 for login enabled.
    if (fieldId == 0) {
      synchronized(this) {
                mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelPassword(MutableLiveData<String> ViewModelPassword, int fieldId) {
    // Same rule, setting bit 0x4 for the password.
    if (fieldId == 0) {
      synchronized(this) {
                mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelBrandInfo(LiveData<BrandInfo> ViewModelBrandInfo, int fieldId) {
    // Same rule, setting bit 0x8 for brand info.
    if (fieldId == 0) {
      synchronized(this) {
                mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLoginErrorText(LiveData<String> ViewModelLoginErrorText, int fieldId) {
    // Same rule, setting bit 0x10 for the error text.
    if (fieldId == 0) {
      synchronized(this) {
                mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTranslations(LiveData<Map<String, String>> ViewModelTranslations, int fieldId) {
    // Same rule, setting bit 0x20 for translations.
    if (fieldId == 0) {
      synchronized(this) {
                mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsNotBusy(LiveData<Boolean> ViewModelIsNotBusy, int fieldId) {
    // Same rule, setting bit 0x40 for the busy state.
    if (fieldId == 0) {
      synchronized(this) {
                mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelUsername(MutableLiveData<String> ViewModelUsername, int fieldId) {
    // Same rule, setting bit 0x80 for the username.
    if (fieldId == 0) {
      synchronized(this) {
                mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a change that lands during this pass sets bits
      // for the next pass instead of being wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Each value defaults to null, false or 0, and that default is what the views receive when the
    // view model, a LiveData or its value is null.
    LiveData<Boolean> viewModelIsNotError = null;
    Map<String, String> viewModelTranslationsGetValue = null;
    Boolean viewModelIsLoginEnabledGetValueJavaLangObjectNull = null;
    int viewModelBrandInfoGetValueDangerDark = 0;
    int viewModelBrandInfoGetValueHyperlinkDark = 0;
    UsernamePasswordViewModel viewModel = mViewModel;
    String viewModelLoginErrorTextGetValue = null;
    Boolean viewModelIsNotErrorGetValueJavaLangObjectNull = null;
    MutableLiveData<String> viewModelUsername = null;
    String viewModelTranslationsGetValueLoginTitle = null;
    String viewModelBrandInfoGetValueMobileLogoUrl = null;
    LiveData<Boolean> viewModelIsNotBusy = null;
    String viewModelTranslationsGetValueUsername = null;
    BrandInfo viewModelBrandInfoGetValueJavaLangObjectNull = null;
    int viewModelBrandInfoGetValueHeaderIcon = 0;
    int viewModelBrandInfoGetValueBase = 0;
    String viewModelTranslationsGetValueLostYourPassword = null;
    int viewModelBrandInfoGetValueDanger = 0;
    MutableLiveData<String> viewModelPassword = null;
    Boolean viewModelIsNotBusyGetValueJavaLangObjectNull = null;
    String viewModelUsernameGetValue = null;
    String viewModelTranslationsGetValueLogin = null;
    LiveData<String> viewModelLoginErrorText = null;
    LiveData<BrandInfo> viewModelBrandInfo = null;
    String viewModelTranslationsGetValueWelcomeInstructions = null;
    int viewModelBrandInfoGetValuePrimary = 0;
    String viewModelTranslationsGetValuePassword = null;
    boolean androidDatabindingViewDataBindingSafeUnboxViewModelIsNotBusyGetValue = false;
    int viewModelBrandInfoGetValueFailure = 0;
    boolean androidDatabindingViewDataBindingSafeUnboxViewModelIsNotErrorGetValue = false;
    boolean androidDatabindingViewDataBindingSafeUnboxViewModelIsLoginEnabledGetValue = false;
    LiveData<Boolean> viewModelIsLoginEnabled = null;
    LiveData<Map<String, String>> viewModelTranslations = null;
    String viewModelPasswordGetValue = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsNotBusyGetValue1 = false;

    // 0x6ff covers bits 0 to 7 plus the view-model and full-rebind bits; any of them means at
    // least one source must be re-read.
    if ((dirtyFlags & 0x6ffL) != 0) {
            // For example, an isNotError change sets 0x1; 0x1 & 0x601 is nonzero but 0x1 & 0x602
            // is zero, so only this group runs and only the error text visibility is updated
            // below.
            if ((dirtyFlags & 0x601L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.isNotError
                    viewModelIsNotError = viewModel.isNotError;
                }
                // Registering null drops the observer in slot 0; a non-null LiveData moves the
                // observer onto it.
                updateLiveDataRegistration(0, viewModelIsNotError);


                // When the value is null, safeUnbox below yields false and the negation yields
                // true, so the error text is passed true.
                if (viewModelIsNotError != null) {
                    // read ViewModel.isNotError.getValue()
                    viewModelIsNotErrorGetValueJavaLangObjectNull = viewModelIsNotError.getValue();
                }


                // read safeUnbox(ViewModel.isNotError.getValue())
                androidDatabindingViewDataBindingSafeUnboxViewModelIsNotErrorGetValue = ViewDataBinding.safeUnbox(viewModelIsNotErrorGetValueJavaLangObjectNull);
                // read !safeUnbox(ViewModel.isNotError.getValue())
                androidDatabindingViewDataBindingSafeUnboxViewModelIsNotErrorGetValue = !androidDatabindingViewDataBindingSafeUnboxViewModelIsNotErrorGetValue;
            }
            if ((dirtyFlags & 0x602L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.isLoginEnabled
                    viewModelIsLoginEnabled = viewModel.isLoginEnabled;
                }
                // Slot 1 observes login enabled; its unboxed and negated value feeds the login
                // button's enabled state.
                updateLiveDataRegistration(1, viewModelIsLoginEnabled);


                if (viewModelIsLoginEnabled != null) {
                    // read ViewModel.isLoginEnabled.getValue()
                    viewModelIsLoginEnabledGetValueJavaLangObjectNull = viewModelIsLoginEnabled.getValue();
                }


                // read safeUnbox(ViewModel.isLoginEnabled.getValue())
                androidDatabindingViewDataBindingSafeUnboxViewModelIsLoginEnabledGetValue = ViewDataBinding.safeUnbox(viewModelIsLoginEnabledGetValueJavaLangObjectNull);
                // read !safeUnbox(ViewModel.isLoginEnabled.getValue())
                androidDatabindingViewDataBindingSafeUnboxViewModelIsLoginEnabledGetValue = !androidDatabindingViewDataBindingSafeUnboxViewModelIsLoginEnabledGetValue;
            }
            if ((dirtyFlags & 0x604L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.password
                    viewModelPassword = viewModel.password;
                }
                // Slot 2 observes the password; its value is written back into the password field
                // below.
                updateLiveDataRegistration(2, viewModelPassword);


                if (viewModelPassword != null) {
                    // read ViewModel.password.getValue()
                    viewModelPasswordGetValue = viewModelPassword.getValue();
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.brandInfo
                    viewModelBrandInfo = viewModel.brandInfo;
                }
                // Slot 3 observes brand info, whose colors and logo URL feed the largest group of
                // view updates.
                updateLiveDataRegistration(3, viewModelBrandInfo);


                if (viewModelBrandInfo != null) {
                    // read ViewModel.brandInfo.getValue()
                    viewModelBrandInfoGetValueJavaLangObjectNull = viewModelBrandInfo.getValue();
                }


                // Without brand info every color stays 0 and the logo URL stays null.
                if (viewModelBrandInfoGetValueJavaLangObjectNull != null) {
                    // read ViewModel.brandInfo.getValue().dangerDark
                    viewModelBrandInfoGetValueDangerDark = viewModelBrandInfoGetValueJavaLangObjectNull.getDangerDark();
                    // read ViewModel.brandInfo.getValue().hyperlinkDark
                    viewModelBrandInfoGetValueHyperlinkDark = viewModelBrandInfoGetValueJavaLangObjectNull.getHyperlinkDark();
                    // read ViewModel.brandInfo.getValue().base
                    viewModelBrandInfoGetValueBase = viewModelBrandInfoGetValueJavaLangObjectNull.getBase();
                    // read ViewModel.brandInfo.getValue().failure
                    viewModelBrandInfoGetValueFailure = viewModelBrandInfoGetValueJavaLangObjectNull.getFailure();
                    // read ViewModel.brandInfo.getValue().primary
                    viewModelBrandInfoGetValuePrimary = viewModelBrandInfoGetValueJavaLangObjectNull.getPrimary();
                    // read ViewModel.brandInfo.getValue().headerIcon
                    viewModelBrandInfoGetValueHeaderIcon = viewModelBrandInfoGetValueJavaLangObjectNull.getHeaderIcon();
                    // read ViewModel.brandInfo.getValue().danger
                    viewModelBrandInfoGetValueDanger = viewModelBrandInfoGetValueJavaLangObjectNull.getDanger();
                    // read ViewModel.brandInfo.getValue().mobileLogoUrl
                    viewModelBrandInfoGetValueMobileLogoUrl = viewModelBrandInfoGetValueJavaLangObjectNull.getMobileLogoUrl();
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.loginErrorText
                    viewModelLoginErrorText = viewModel.loginErrorText;
                }
                // Slot 4 observes the error text shown in errorText.
                updateLiveDataRegistration(4, viewModelLoginErrorText);


                if (viewModelLoginErrorText != null) {
                    // read ViewModel.loginErrorText.getValue()
                    viewModelLoginErrorTextGetValue = viewModelLoginErrorText.getValue();
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.translations
                    viewModelTranslations = viewModel.translations;
                }
                // Slot 5 observes the translations map that supplies every label on the form.
                updateLiveDataRegistration(5, viewModelTranslations);


                if (viewModelTranslations != null) {
                    // read ViewModel.translations.getValue()
                    viewModelTranslationsGetValue = viewModelTranslations.getValue();
                }


                // A missing map leaves every label null; Map.get also returns null for an absent
                // key, which clears just that one label.
                if (viewModelTranslationsGetValue != null) {
                    // read ViewModel.translations.getValue().get("WelcomeInstructions")
                    viewModelTranslationsGetValueWelcomeInstructions = viewModelTranslationsGetValue.get("WelcomeInstructions");
                    // read ViewModel.translations.getValue().get("LoginTitle")
                    viewModelTranslationsGetValueLoginTitle = viewModelTranslationsGetValue.get("LoginTitle");
                    // read ViewModel.translations.getValue().get("Username")
                    viewModelTranslationsGetValueUsername = viewModelTranslationsGetValue.get("Username");
                    // read ViewModel.translations.getValue().get("LostYourPassword")
                    viewModelTranslationsGetValueLostYourPassword = viewModelTranslationsGetValue.get("LostYourPassword");
                    // read ViewModel.translations.getValue().get("Password")
                    viewModelTranslationsGetValuePassword = viewModelTranslationsGetValue.get("Password");
                    // read ViewModel.translations.getValue().get("Login")
                    viewModelTranslationsGetValueLogin = viewModelTranslationsGetValue.get("Login");
                }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.isNotBusy
                    viewModelIsNotBusy = viewModel.isNotBusy;
                }
                // Slot 6 observes the busy state; both the raw value and its negation are kept so
                // that two views can take opposite values.
                updateLiveDataRegistration(6, viewModelIsNotBusy);


                if (viewModelIsNotBusy != null) {
                    // read ViewModel.isNotBusy.getValue()
                    viewModelIsNotBusyGetValueJavaLangObjectNull = viewModelIsNotBusy.getValue();
                }


                // read safeUnbox(ViewModel.isNotBusy.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsNotBusyGetValue1 = ViewDataBinding.safeUnbox(viewModelIsNotBusyGetValueJavaLangObjectNull);
                // read !safeUnbox(ViewModel.isNotBusy.getValue())
                androidDatabindingViewDataBindingSafeUnboxViewModelIsNotBusyGetValue = !androidxDatabindingViewDataBindingSafeUnboxViewModelIsNotBusyGetValue1;
            }
            if ((dirtyFlags & 0x680L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.username
                    viewModelUsername = viewModel.username;
                }
                // Slot 7 observes the username, which is written back into the username field
                // below.
                updateLiveDataRegistration(7, viewModelUsername);


                if (viewModelUsername != null) {
                    // read ViewModel.username.getValue()
                    viewModelUsernameGetValue = viewModelUsername.getValue();
                }
            }
    }
    // batch finished
    if ((dirtyFlags & 0x680L) != 0) {

        // setText leaves the field alone when its text already matches, so the round trip started
        // by usernameWatcher does not rewrite what was just typed.
        TextViewBindingAdapter.setText(this.usernameEditText, viewModelUsernameGetValue);
    }
    if ((dirtyFlags & 0x400L) != 0) {

        // Attached only on the 0x400 pass, so the watchers are set once per invalidateAll rather
        // than on every data change.
        TextViewBindingAdapter.setTextWatcher(this.usernameEditText, null, null, null, usernameWatcher);
        TextViewBindingAdapter.setTextWatcher(this.passwordEditText, null, null, null, passwordWatcher);
    }
    if ((dirtyFlags & 0x608L) != 0) {

        // The primary color drives the username box's stroke, its start icon tint and both hint
        // color setters; the password box below gets the same treatment.
        this.usernameLayout.setBoxStrokeColor(viewModelBrandInfoGetValuePrimary);
        this.usernameLayout.setStartIconTintList(ColorStateList.valueOf(viewModelBrandInfoGetValuePrimary));
        ColorStateList usernameHintColor = ColorStateList.valueOf(viewModelBrandInfoGetValuePrimary);
        this.usernameLayout.setDefaultHintTextColor(usernameHintColor);
        this.usernameLayout.setHintTextColor(usernameHintColor);
        this.errorText.setTextColor(viewModelBrandInfoGetValueFailure);
        this.lostPasswordButton.setTextColor(viewModelBrandInfoGetValueHyperlinkDark);
        // The login button's text and icon use the header icon color, while its background takes
        // the primary color.
        this.loginButton.setTextColor(viewModelBrandInfoGetValueHeaderIcon);
        this.loginButton.setIconTint(ColorStateList.valueOf(viewModelBrandInfoGetValueHeaderIcon));
        ViewExtensionsKt.setButtonBackgroundColor(this.loginButton, viewModelBrandInfoGetValuePrimary);
        // The base color fills the whole background frame.
        this.backgroundFrame.setBackground(new ColorDrawable(viewModelBrandInfoGetValueBase));
        // Loads the logo from the brand's URL through the helper checked in the constructor; a
        // null URL is passed on as is.
        this.mBindingComponent.getImageLoaderHelper().loadImageFromUrl(this.mobileLogo, viewModelBrandInfoGetValueMobileLogoUrl);
        this.loginTitle.setTextColor(viewModelBrandInfoGetValueDangerDark);
        this.welcomeText.setTextColor(viewModelBrandInfoGetValueDanger);
        this.signupButton.setTextColor(viewModelBrandInfoGetValueDanger);
        this.passwordLayout.setBoxStrokeColor(viewModelBrandInfoGetValuePrimary);
        this.passwordLayout.setStartIconTintList(ColorStateList.valueOf(viewModelBrandInfoGetValuePrimary));
        ColorStateList passwordHintColor = ColorStateList.valueOf(viewModelBrandInfoGetValuePrimary);
        this.passwordLayout.setDefaultHintTextColor(passwordHintColor);
        this.passwordLayout.setHintTextColor(passwordHintColor);
    }
    if ((dirtyFlags & 0x620L) != 0) {

        // Hints on the input layouts and texts on the views come from translation keys.
        this.usernameLayout.setHint(viewModelTranslationsGetValueUsername);
        TextViewBindingAdapter.setText(this.lostPasswordButton, viewModelTranslationsGetValueLostYourPassword);
        TextViewBindingAdapter.setText(this.loginTitle, viewModelTranslationsGetValueLoginTitle);
        TextViewBindingAdapter.setText(this.welcomeText, viewModelTranslationsGetValueWelcomeInstructions);
        TextView __v_0 = this.passwordEditText;
        // Replaces only the label of the password field's keyboard action with the Login text and
        // keeps the field's current action id.
        __v_0.setImeActionLabel(viewModelTranslationsGetValueLogin, __v_0.getImeActionId());
        this.passwordLayout.setHint(viewModelTranslationsGetValuePassword);
    }
    if ((dirtyFlags & 0x610L) != 0) {

        // Shows the login error text, or null when it is absent.
        TextViewBindingAdapter.setText(this.errorText, viewModelLoginErrorTextGetValue);
    }
    if ((dirtyFlags & 0x601L) != 0) {

        // Receives true when isNotError is false or null.
        ViewExtensionsKt.setVisible(this.errorText, androidDatabindingViewDataBindingSafeUnboxViewModelIsNotErrorGetValue);
    }
    if ((dirtyFlags & 0x640L) != 0) {

        // The login button takes the negated busy value and the progress indicator the raw one, so
        // they always receive opposite booleans.
        ViewExtensionsKt.setVisible(this.loginButton, androidDatabindingViewDataBindingSafeUnboxViewModelIsNotBusyGetValue);
        ViewExtensionsKt.setVisible(this.progressIndicator, androidxDatabindingViewDataBindingSafeUnboxViewModelIsNotBusyGetValue1);
    }
    if ((dirtyFlags & 0x604L) != 0) {

        // Writes the stored password into the field; unchanged text is left alone, as for the
        // username.
        TextViewBindingAdapter.setText(this.passwordEditText, viewModelPasswordGetValue);
    }
    if ((dirtyFlags & 0x602L) != 0) {

        this.loginButton.setEnabled(androidDatabindingViewDataBindingSafeUnboxViewModelIsLoginEnabledGetValue);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): viewModel.isNotError
        flag 1 (0x2L): viewModel.isLoginEnabled
        flag 2 (0x4L): viewModel.password
        flag 3 (0x8L): viewModel.brandInfo
        flag 4 (0x10L): viewModel.loginErrorText
        flag 5 (0x20L): viewModel.translations
        flag 6 (0x40L): viewModel.isNotBusy
        flag 7 (0x80L): viewModel.username
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
    flag mapping end*/
}
