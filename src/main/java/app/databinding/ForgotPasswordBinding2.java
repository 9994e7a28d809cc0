/*
 * Binds a forgot-password screen's views to the LiveData fields of a ForgotPasswordViewModel and
 * sends the submit click back to that view model. Each observed field owns one bit in dirtyFlags.
 * A LiveData change sets that bit through onFieldChange and its onChange handler. executeBindings
 * then takes all pending bits at once, re-registers observers, works out text, colours, visibility
 * and drawables, and writes only the views whose bits are set. Two inverse listeners copy typed
 * text back into the view model. The 0x2000 bit, set by the constructor and by invalidateAll, is
 * the only path that attaches those listeners and the click listener.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.Patterns;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.account.login.SubmitButtonCoroutine;
import app.auth.state.ForgotPasswordStep;
import app.ui.binding.ViewExtensionsKt;
import app.ui.click.ItemClickListener;

import com.beltezo.app.domain.type.brand.BrandInfo;
import com.beltezo.app.presentation.account.login.ForgotPasswordViewModel;
import com.beltezo.learn.BR;
import com.beltezo.learn.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Map;

import kotlin.text.StringsKt;

public class ForgotPasswordBinding2 extends ForgotPasswordBinding implements ItemClickListener.ItemClickHandler {
   /**
    * Maps view ids that have no binding expression to slots in the bindings array; only or_block
    * is listed, at slot 11, and the other slots 0 to 10 are filled from tagged views by
    * mapBindings.
    */
   public static final SparseIntArray indexByViewId = new SparseIntArray();
   public InverseBindingListener emailTextWatcher;
   public InverseBindingListener usernameTextWatcher;
   /**
    * Bits 0x1 to 0x400 mark the eleven observed LiveData fields (local ids 0 to 10 in order),
    * 0x1000 marks a new view model, and 0x2000 marks a full rebind. executeBindings sets higher
    * bits itself while running, to record which colour branch it chose.
    */
   public long dirtyFlags = -1L;
   public final ScrollView scrollContainer;
   public final View.OnClickListener submitClickListener;

   static {
      indexByViewId.put(R.id.or_block, 11);
   }

   public ForgotPasswordBinding2(DataBindingComponent bindingComponent, View root) {
      // Asks mapBindings for 12 view slots, which the private constructor casts into the typed
      // fields.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, indexByViewId));
   }

   private ForgotPasswordBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The 11 passed to the superclass is the number of observable local fields, matching
      // localFieldId cases 0 to 10 in onFieldChange.
      super(bindingComponent, root, 11, (TextView)bindings[2], (TextInputEditText)bindings[7], (TextInputLayout)bindings[6], (TextView)bindings[8], (TextView)bindings[1], (RelativeLayout)bindings[11], (TextView)bindings[5], (CircularProgressIndicator)bindings[10], (Button)bindings[9], (TextInputEditText)bindings[4], (TextInputLayout)bindings[3]);
      // Two-way binding: email input text -> view model email
      this.emailTextWatcher = new InverseBindingListener() {
         @Override
         public void onChange() {
            // Reads the current text of emailInput as a String and writes it into viewModel.email,
            // so typing flows view to model.
            String text = TextViewBindingAdapter.getTextString(ForgotPasswordBinding2.this.emailInput);
            ForgotPasswordViewModel viewModel = ForgotPasswordBinding2.this.forgotPasswordViewModel;
            // With no view model bound yet, or no email LiveData, the edit is dropped rather than
            // stored anywhere.
            if (viewModel != null) {
               MutableLiveData<String> email = viewModel.email;
               if (email != null) {
                  email.setValue(text);
               }
            }
         }
      };
      // Two-way binding: username input text -> view model username
      this.usernameTextWatcher = new InverseBindingListener() {
         @Override
         public void onChange() {
            // Reads from passwordInput and stores into viewModel.username; the same view is the
            // one executeBindings fills from username, so the two stay paired.
            String text = TextViewBindingAdapter.getTextString(ForgotPasswordBinding2.this.passwordInput);
            ForgotPasswordViewModel viewModel = ForgotPasswordBinding2.this.forgotPasswordViewModel;
            if (viewModel != null) {
               MutableLiveData<String> username = viewModel.username;
               if (username != null) {
                  username.setValue(text);
               }
            }
         }
      };
      // Binding tags left by layout inflation are cleared so these views are not mistaken for
      // unbound ones later.
      this.titleText.setTag((Object)null);
      this.emailInput.setTag((Object)null);
      this.emailLayout.setTag((Object)null);
      this.errorText.setTag((Object)null);
      this.subtitleText.setTag((Object)null);
      this.scrollContainer = (ScrollView)bindings[0];
      this.scrollContainer.setTag((Object)null);
      this.resendText.setTag((Object)null);
      this.progressIndicator.setTag((Object)null);
      this.submitButton.setTag((Object)null);
      this.passwordInput.setTag((Object)null);
      this.passwordLayout.setTag((Object)null);
      // Stores this binding on the root so a later lookup from the same root returns this instance
      // instead of binding again.
      root.setTag(R.id.dataBinding, this);
      // Source id 1 is passed back into onItemClick; it is the only id this class creates, so
      // onItemClick ignores sourceId.
      this.submitClickListener = new ItemClickListener(this, 1);
      synchronized(this) {
         // 8192 is 0x2000, the full-rebind bit, which every mask in executeBindings includes, so
         // the first pass writes every view and attaches the listeners.
         this.dirtyFlags = 8192L;
      }

      this.requestRebind();
   }

   /**
    * Like the ten handlers after it, this one reacts only to BR._all, which is what a LiveData
    * change reports. It ORs in its own bit and returns true so a rebind is scheduled; any other
    * field id returns false and nothing is marked.
    */
   private boolean onChangeUseDefaultEmailColor(LiveData<Boolean> data, int fieldId) {
      if (fieldId != BR._all) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 1L;
            return true;
         }
      }
   }

   private boolean onChangeIsErrorVisible(MutableLiveData<Boolean> data, int fieldId) {
      if (fieldId != BR._all) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 2L;
            return true;
         }
      }
   }

   private boolean onChangeUsername(MutableLiveData<String> data, int fieldId) {
      if (fieldId != BR._all) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 4L;
            return true;
         }
      }
   }

   private boolean onChangeUseDefaultUsernameColor(LiveData<Boolean> data, int fieldId) {
      if (fieldId != BR._all) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 8L;
            return true;
         }
      }
   }

   private boolean onChangeIsSubmitEnabled(MediatorLiveData<Boolean> data, int fieldId) {
      if (fieldId != BR._all) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 0x10L;
            return true;
         }
      }
   }

   /**
    * Bit 0x20 feeds the brand colours of several views, the username icon tint, the email hint
    * colour and the email icon tint, so one brand change can repaint most of the screen.
    */
   private boolean onChangeBrandInfo(LiveData<BrandInfo> data, int fieldId) {
      if (fieldId != BR._all) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 0x20L;
            return true;
         }
      }
   }

   private boolean onChangeTerms(LiveData<Map<String, String>> data, int fieldId) {
      if (fieldId != BR._all) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 0x40L;
            return true;
         }
      }
   }

   private boolean onChangeEmail(MutableLiveData<String> data, int fieldId) {
      if (fieldId != BR._all) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 0x80L;
            return true;
         }
      }
   }

   private boolean onChangeRequestState(LiveData<ForgotPasswordStep> data, int fieldId) {
      if (fieldId != BR._all) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 0x100L;
            return true;
         }
      }
   }

   /**
    * Bit 0x200 drives the email field background, its hint colour and its icon tint together.
    */
   private boolean onChangeIsEmailInvalid(MutableLiveData<Boolean> data, int fieldId) {
      if (fieldId != BR._all) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 0x200L;
            return true;
         }
      }
   }

   private boolean onChangeEmailErrorMessage(MutableLiveData<String> data, int fieldId) {
      if (fieldId != BR._all) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 0x400L;
            return true;
         }
      }
   }

   /**
    * Handles the submit click, with every rule applied in order. Two filled fields show the
    * general error. A filled but badly formed email shows the email error. Any other case clears
    * the errors and starts the request.
    */
   @Override
   public final void onItemClick(int sourceId, View view) {
      // No bound view model means the click does nothing.
      ForgotPasswordViewModel viewModel = this.forgotPasswordViewModel;
      if (viewModel != null) {
         CharSequence usernameValue = viewModel.username.getValue();
         String username;
         if (usernameValue == null || usernameValue.length() == 0) {
            username = null;
         } else {
            username = viewModel.username.getValue();
         }

         CharSequence emailValue = viewModel.email.getValue();
         String email;
         if (emailValue == null || emailValue.length() == 0) {
            email = null;
         } else {
            email = viewModel.email.getValue();
         }

         // Entering both a username and an email counts as an error: the general error text is
         // shown, the email error is cleared and no request is sent.
         if (username != null && username.length() != 0 && email != null && email.length() != 0) {
            // Both fields filled in: show the error and send nothing
            viewModel.isErrorVisible.setValue(Boolean.TRUE);
            viewModel.isEmailInvalid.setValue(Boolean.FALSE);
            viewModel.emailErrorMessage.setValue("");
         } else if (email != null && email.length() != 0 && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            viewModel.isErrorVisible.setValue(Boolean.FALSE);
            viewModel.isEmailInvalid.setValue(Boolean.TRUE);
            viewModel.emailErrorMessage.setValue(viewModel.getTerm("EmailNotValid", R.string.error_email_invalid));
         } else {
            // Reached with neither or exactly one field filled, and with a well-formed email if
            // one is given. Both error flags and the email message are cleared before sending.
            MutableLiveData<Boolean> isErrorVisible = viewModel.isErrorVisible;
            Boolean hidden = Boolean.FALSE;
            isErrorVisible.setValue(hidden);
            viewModel.isEmailInvalid.setValue(hidden);
            viewModel.emailErrorMessage.setValue("");
            // SENDING_REQUEST is posted to requestStateSource, so the submit button and progress
            // indicator swap places on a later binding pass. postValue delivers it asynchronously,
            // unlike the setValue calls above.
            viewModel.requestStateSource.postValue(ForgotPasswordStep.SENDING_REQUEST);
            // The coroutine receives the normalised values, so an absent field reaches it as null
            // rather than as an empty string.
            viewModel.launchWithName(null, new SubmitButtonCoroutine(viewModel, username, email));
         }
      }
   }

   /**
    * Runs in two stages. The first reads each dirty LiveData, re-registers it under its local id
    * and decides the branch bits 0x4000 to 0x800000 for the email and username colours. The second
    * reads only the sources those branch bits call for. After that, each view is written only when
    * its mask matches.
    */
   @Override
   public void executeBindings() {
      long flags;
      synchronized(this) {
         // The bits are copied and cleared under the lock, so a change that arrives while this
         // pass runs sets fresh bits and triggers another pass instead of being lost.
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      ForgotPasswordViewModel viewModel = this.forgotPasswordViewModel;
      boolean useDefaultUsernameColor;
      String username;
      int dangerDarkColor;
      boolean submitVisible;
      String lostYourPasswordText;
      BrandInfo brandInfo;
      int dangerColor;
      boolean progressVisible;
      boolean submitEnabled;
      boolean emailInvalid;
      String submitText;
      String instructionsText;
      String usernameHint;
      boolean errorVisible;
      String emailHint;
      String emailErrorMessage;
      Drawable emailBackground;
      int failureColor;
      String email;
      LiveData<BrandInfo> brandInfoData;
      int primaryColor;
      // 0x37ff covers the eleven field bits (0x7ff) plus 0x1000 and 0x2000; each sub-mask below is
      // one field bit plus those two.
      if ((flags & 0x37ffL) != 0L) {
         if ((flags & 0x3002L) != 0L) {
            LiveData<Boolean> isErrorVisibleData;
            if (viewModel != null) {
               isErrorVisibleData = viewModel.isErrorVisible;
            } else {
               isErrorVisibleData = null;
            }

            // Re-registering under local id 1 makes a change to this LiveData report localFieldId
            // 1 to onFieldChange; passing null drops the old observer when the view model is gone.
            this.updateLiveDataRegistration(1, isErrorVisibleData);
            errorVisible = ViewDataBinding.safeUnbox(isErrorVisibleData != null ? isErrorVisibleData.getValue() : null);
         } else {
            errorVisible = false;
         }

         if ((flags & 0x3004L) != 0L) {
            LiveData<String> usernameData;
            if (viewModel != null) {
               usernameData = viewModel.username;
            } else {
               usernameData = null;
            }

            this.updateLiveDataRegistration(2, usernameData);
            if (usernameData != null) {
               username = usernameData.getValue();
            } else {
               username = null;
            }
         } else {
            username = null;
         }

         // The username icon colour depends on both the default-colour flag (0x8) and the brand
         // (0x20). 0x20000 records the default-colour branch and 0x10000 the brand primary branch.
         long usernameColorDirty = flags & 0x3028L;
         if (usernameColorDirty != 0L) {
            LiveData<Boolean> usernameColorData;
            if (viewModel != null) {
               usernameColorData = viewModel.useDefaultUsernameColor;
            } else {
               usernameColorData = null;
            }

            this.updateLiveDataRegistration(3, usernameColorData);
            useDefaultUsernameColor = ViewDataBinding.safeUnbox(usernameColorData != null ? usernameColorData.getValue() : null);
            if (usernameColorDirty != 0L) {
               flags |= useDefaultUsernameColor ? 0x20000L : 0x10000L;
            }
         } else {
            useDefaultUsernameColor = false;
         }

         if ((flags & 0x3010L) != 0L) {
            LiveData<Boolean> isSubmitEnabledData;
            if (viewModel != null) {
               isSubmitEnabledData = viewModel.isSubmitEnabled;
            } else {
               isSubmitEnabledData = null;
            }

            this.updateLiveDataRegistration(4, isSubmitEnabledData);
            submitEnabled = ViewDataBinding.safeUnbox(isSubmitEnabledData != null ? isSubmitEnabledData.getValue() : null);
         } else {
            submitEnabled = false;
         }

         if ((flags & 0x3020L) != 0L) {
            if (viewModel != null) {
               brandInfoData = viewModel.brandInfo;
            } else {
               brandInfoData = null;
            }

            this.updateLiveDataRegistration(5, brandInfoData);
            if (brandInfoData != null) {
               brandInfo = brandInfoData.getValue();
            } else {
               brandInfo = null;
            }
         } else {
            // brandInfoData stays null here, and the second stage fetches it again when its branch
            // bits need brand colours.
            brandInfoData = null;
            brandInfo = null;
         }

         // Without brand info every brand colour is 0, a fully transparent ARGB colour int, so the
         // views lose their brand tint instead of keeping an old one.
         if (brandInfo != null) {
            failureColor = brandInfo.getFailure();
            dangerDarkColor = brandInfo.getDangerDark();
            dangerColor = brandInfo.getDanger();
            primaryColor = brandInfo.getPrimary();
         } else {
            failureColor = 0;
            dangerDarkColor = 0;
            dangerColor = 0;
            primaryColor = 0;
         }

         Map<String, String> terms = null;
         if ((flags & 0x3040L) != 0L) {
            LiveData<Map<String, String>> termsData;
            if (viewModel != null) {
               termsData = viewModel.translations;
            } else {
               termsData = null;
            }

            this.updateLiveDataRegistration(6, termsData);
            if (termsData != null) {
               terms = termsData.getValue();
            }
         }

         // Translation keys are looked up by fixed names; a missing key yields null, which clears
         // the matching text or hint.
         if (terms != null) {
            submitText = terms.get("Submit");
            usernameHint = terms.get("Username");
            lostYourPasswordText = terms.get("LostYourPassword");
            instructionsText = terms.get("ForgotPasswordInstructions");
            emailHint = terms.get("Email");
         } else {
            emailHint = null;
            usernameHint = null;
            lostYourPasswordText = null;
            submitText = null;
            instructionsText = null;
         }

         if ((flags & 0x3080L) != 0L) {
            LiveData<String> emailData;
            if (viewModel != null) {
               emailData = viewModel.email;
            } else {
               emailData = null;
            }

            this.updateLiveDataRegistration(7, emailData);
            if (emailData != null) {
               email = emailData.getValue();
            } else {
               email = null;
            }
         } else {
            email = null;
         }

         if ((flags & 0x3100L) != 0L) {
            LiveData<ForgotPasswordStep> requestStateData;
            if (viewModel != null) {
               requestStateData = viewModel.requestState;
            } else {
               requestStateData = null;
            }

            this.updateLiveDataRegistration(8, requestStateData);
            ForgotPasswordStep requestState;
            if (requestStateData != null) {
               requestState = requestStateData.getValue();
            } else {
               requestState = null;
            }

            ForgotPasswordStep sendingRequest = ForgotPasswordStep.SENDING_REQUEST;
            // Only SENDING_REQUEST shows the progress indicator and hides submit. Any other step,
            // including null, does the reverse, so the two are never visible together.
            submitVisible = requestState != sendingRequest;
            progressVisible = requestState == sendingRequest;
         } else {
            progressVisible = false;
            submitVisible = false;
         }

         // 0x3221 adds the default-email-colour bit (0x1) and the brand bit (0x20) to the
         // invalid-email bit, because all three affect the email icon colour. 0x8000 marks the
         // invalid branch, which needs the failure colour, and 0x4000 marks the valid branch,
         // which needs the default-colour flag.
         long emailInvalidDirty = flags & 0x3221L;
         if (emailInvalidDirty != 0L) {
            LiveData<Boolean> isEmailInvalidData;
            if (viewModel != null) {
               isEmailInvalidData = viewModel.isEmailInvalid;
            } else {
               isEmailInvalidData = null;
            }

            this.updateLiveDataRegistration(9, isEmailInvalidData);
            emailInvalid = ViewDataBinding.safeUnbox(isEmailInvalidData != null ? isEmailInvalidData.getValue() : null);
            if (emailInvalidDirty != 0L) {
               if (emailInvalid) {
                  flags |= 0x8000L;
               } else {
                  flags |= 0x4000L;
               }
            }

            // For the hint colour, 0x80000 means the failure colour is needed and 0x40000 means
            // the primary colour is needed.
            if ((flags & 0x3220L) != 0L) {
               flags |= emailInvalid ? 0x80000L : 0x40000L;
            }

            // Only an isEmailInvalid change or a full rebind (0x3200) swaps the background
            // drawable; brand or colour-flag changes leave it in place.
            long backgroundDirty = flags & 0x3200L;
            if (backgroundDirty != 0L) {
               boolean emailValid = !emailInvalid;
               if (backgroundDirty != 0L) {
                  flags |= emailValid ? 0x800000L : 0x400000L;
               }

               // The drawable is looked up with emailLayout's context so theme attributes of that
               // view apply.
               emailBackground = AppCompatResources.getDrawable(this.emailLayout.getContext(),
                       emailValid ? R.drawable.background_edit_text_default
                       : R.drawable.background_edit_text_error);
            } else {
               emailBackground = null;
            }
         } else {
            emailInvalid = false;
            emailBackground = null;
         }

         if ((flags & 0x3400L) != 0L) {
            LiveData<String> emailErrorMessageData;
            if (viewModel != null) {
               emailErrorMessageData = viewModel.emailErrorMessage;
            } else {
               emailErrorMessageData = null;
            }

            this.updateLiveDataRegistration(10, emailErrorMessageData);
            if (emailErrorMessageData != null) {
               emailErrorMessage = emailErrorMessageData.getValue();
            } else {
               emailErrorMessage = null;
            }
         } else {
            emailErrorMessage = null;
         }
      } else {
         // Nothing at all is dirty in the first stage, so every value gets a neutral default, and
         // the view writes below are all skipped by their masks.
         emailErrorMessage = null;
         emailInvalid = false;
         emailHint = null;
         dangerDarkColor = 0;
         emailBackground = null;
         email = null;
         dangerColor = 0;
         useDefaultUsernameColor = false;
         instructionsText = null;
         usernameHint = null;
         lostYourPasswordText = null;
         submitText = null;
         submitEnabled = false;
         brandInfoData = null;
         brandInfo = null;
         failureColor = 0;
         progressVisible = false;
         errorVisible = false;
         primaryColor = 0;
         username = null;
         submitVisible = false;
      }

      boolean useDefaultEmailColor;
      // 0xdc000 is the union of the branch bits 0x4000, 0x8000, 0x10000, 0x40000 and 0x80000. This
      // stage fetches only the sources that the branches chosen above still need.
      if ((flags & 0xdc000L) != 0L) {
         long emailColorSourceDirty = flags & 0x4000L;
         if (emailColorSourceDirty != 0L) {
            LiveData<Boolean> emailColorData;
            if (viewModel != null) {
               emailColorData = viewModel.useDefaultEmailColor;
            } else {
               emailColorData = null;
            }

            // useDefaultEmailColor is observed, as local id 0, only while the email is valid,
            // since an invalid email is always tinted with the failure colour.
            this.updateLiveDataRegistration(0, emailColorData);
            useDefaultEmailColor = ViewDataBinding.safeUnbox(emailColorData != null ? emailColorData.getValue() : null);
            if (emailColorSourceDirty != 0L) {
               if (useDefaultEmailColor) {
                  flags |= 0x200000L;
               } else {
                  flags |= 0x100000L;
               }
            }
         } else {
            useDefaultEmailColor = false;
         }

         // Brand info is fetched again here because the email-colour path can be dirtied by bit
         // 0x1 or 0x200 alone, in which case the first stage left brandInfo null.
         if ((flags & 0xd8000L) != 0L) {
            if (viewModel != null) {
               brandInfoData = viewModel.brandInfo;
            }

            this.updateLiveDataRegistration(5, brandInfoData);
            if (brandInfoData != null) {
               brandInfo = brandInfoData.getValue();
            }

            // 0x88000 means some chosen branch shows the failure colour; 0x50000 below means some
            // branch shows the primary colour.
            if ((flags & 0x88000L) != 0L && brandInfo != null) {
               failureColor = brandInfo.getFailure();
            }

            if ((flags & 0x50000L) != 0L && brandInfo != null) {
               primaryColor = brandInfo.getPrimary();
            }
         }
      } else {
         useDefaultEmailColor = false;
      }

      long usernameColorFlags = flags & 0x3028L;
      // Example: with useDefaultUsernameColor true the tint is the edit_text_border resource
      // colour; with it false the tint is the brand primary colour, or 0 when there is no brand.
      int usernameColor = usernameColorFlags != 0L ? useDefaultUsernameColor ? ViewDataBinding.getColorFromResource(this.passwordInput, R.color.edit_text_border) : primaryColor : 0;
      long emailHintColorFlags = flags & 0x3220L;
      // An invalid email tints the hint with the failure colour; otherwise the primary colour is
      // used.
      int emailHintColor = emailHintColorFlags != 0L ? emailInvalid ? failureColor : primaryColor : 0;
      // 0x100000 means the email is valid but not using the default colour, so the primary colour
      // must be current.
      if ((flags & 0x100000L) != 0L) {
         if (viewModel != null) {
            brandInfoData = viewModel.brandInfo;
         }

         this.updateLiveDataRegistration(5, brandInfoData);
         if (brandInfoData != null) {
            brandInfo = brandInfoData.getValue();
         }

         if (brandInfo != null) {
            primaryColor = brandInfo.getPrimary();
         }
      }

      // The valid-email colour is resolved first; with 0x4000 unset, because the email is invalid,
      // it starts at 0.
      int emailColor = (flags & 0x4000L) != 0L ? useDefaultEmailColor ? ViewDataBinding.getColorFromResource(this.emailInput, R.color.edit_text_border) : primaryColor
              : 0;
      // An invalid email then overrides that colour with the failure colour. Example:
      // isEmailInvalid true gives 0x8000 and no 0x4000, so emailColor goes from 0 to failureColor.
      long emailColorFlags = flags & 0x3221L;
      if (emailColorFlags != 0L) {
         if (emailInvalid) {
            emailColor = failureColor;
         }
      } else {
         emailColor = 0;
      }

      // titleText shows the ForgotPasswordInstructions term and subtitleText shows
      // LostYourPassword; the username hint is set on passwordLayout.
      if ((flags & 0x3040L) != 0L) {
         TextViewBindingAdapter.setText(this.titleText, instructionsText);
         this.emailLayout.setHint(emailHint);
         TextViewBindingAdapter.setText(this.subtitleText, lostYourPasswordText);
         TextViewBindingAdapter.setText(this.submitButton, submitText);
         this.passwordLayout.setHint(usernameHint);
      }

      // These colours come from the first stage's brand read, which always runs under this same
      // mask.
      if ((flags & 0x3020L) != 0L) {
         this.titleText.setTextColor(dangerColor);
         this.errorText.setTextColor(failureColor);
         this.subtitleText.setTextColor(dangerDarkColor);
         this.resendText.setTextColor(dangerColor);
         ViewExtensionsKt.applyButtonBackground(this.submitButton, primaryColor);
         this.passwordLayout.setHintTextColor(ColorStateList.valueOf(primaryColor));
      }

      if (emailColorFlags != 0L) {
         ViewExtensionsKt.tintCompoundDrawables(this.emailInput, emailColor);
      }

      if ((flags & 0x3080L) != 0L) {
         // The adapter's setText leaves the view alone when the text already matches, so the value
         // echoed back by the inverse listener does not reset the cursor.
         TextViewBindingAdapter.setText(this.emailInput, email);
      }

      // Listeners are attached only on a full rebind, after the text has been written above, so
      // the first fill does not immediately write back into the view model.
      if ((flags & 0x2000L) != 0L) {
         TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, this.emailTextWatcher);
         this.submitButton.setOnClickListener(this.submitClickListener);
         TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, this.usernameTextWatcher);
      }

      if (emailHintColorFlags != 0L) {
         this.emailLayout.setHintTextColor(ColorStateList.valueOf(emailHintColor));
      }

      if ((flags & 0x3200L) != 0L) {
         // A null drawable, for example when the view model is gone, removes the background
         // entirely.
         this.emailLayout.setBackground(emailBackground);
      }

      if ((flags & 0x3400L) != 0L) {
         TextInputLayout layout = this.emailLayout;
         boolean errorEnabled;
         // A null or blank message clears the error text and also turns error display off, so the
         // layout drops the space it reserves for the error.
         if (emailErrorMessage == null || StringsKt.isBlank(emailErrorMessage)) {
            layout.setError("");
            errorEnabled = false;
         } else {
            layout.setError(emailErrorMessage);
            errorEnabled = true;
         }

         layout.setErrorEnabled(errorEnabled);
      }

      if ((flags & 0x3002L) != 0L) {
         ViewExtensionsKt.setVisible(this.errorText, errorVisible);
      }

      // Both views change under the same bit, keeping their visibility in step with each other.
      if ((flags & 0x3100L) != 0L) {
         ViewExtensionsKt.setVisible(this.progressIndicator, progressVisible);
         ViewExtensionsKt.setVisible(this.submitButton, submitVisible);
      }

      if ((flags & 0x3010L) != 0L) {
         this.submitButton.setEnabled(submitEnabled);
      }

      // The username icon tint and text are written last, each only when its own mask is set.
      if (usernameColorFlags != 0L) {
         ViewExtensionsKt.tintCompoundDrawables(this.passwordInput, usernameColor);
      }

      if ((flags & 0x3004L) != 0L) {
         TextViewBindingAdapter.setText(this.passwordInput, username);
      }
   }

   /**
    * True while any bit remains, including the branch bits, which are only ever set on the local
    * copy in executeBindings.
    */
   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.dirtyFlags != 0L;
      }
   }

   /**
    * Resets to the full-rebind bit alone, which every view mask includes, and also reattaches the
    * listeners on the next pass.
    */
   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 8192L;
      }

      this.requestRebind();
   }

   /**
    * Returns false for any variable id this layout does not declare, which tells the caller the
    * variable was not accepted.
    */
   @Override
   public boolean setVariable(int variableId, Object variable) {
       boolean variableSet = true;
       // 3 is the binding id of the view model variable
       if (3 == variableId) {
           setForgotPasswordViewModel((ForgotPasswordViewModel) variable);
       } else {
           variableSet = false;
       }
       return variableSet;
   }

   /**
    * Routes a change from a registered LiveData to its handler by the local id used in
    * updateLiveDataRegistration. An unknown id returns false and marks nothing.
    */
   @SuppressWarnings("unchecked")
   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch(localFieldId) {
      case 0:
         return this.onChangeUseDefaultEmailColor((LiveData<Boolean>)object, fieldId);
      case 1:
         return this.onChangeIsErrorVisible((MutableLiveData<Boolean>)object, fieldId);
      case 2:
         return this.onChangeUsername((MutableLiveData<String>)object, fieldId);
      case 3:
         return this.onChangeUseDefaultUsernameColor((LiveData<Boolean>)object, fieldId);
      case 4:
         return this.onChangeIsSubmitEnabled((MediatorLiveData<Boolean>)object, fieldId);
      case 5:
         return this.onChangeBrandInfo((LiveData<BrandInfo>)object, fieldId);
      case 6:
         return this.onChangeTerms((LiveData<Map<String, String>>)object, fieldId);
      case 7:
         return this.onChangeEmail((MutableLiveData<String>)object, fieldId);
      case 8:
         return this.onChangeRequestState((LiveData<ForgotPasswordStep>)object, fieldId);
      case 9:
         return this.onChangeIsEmailInvalid((MutableLiveData<Boolean>)object, fieldId);
      case 10:
         return this.onChangeEmailErrorMessage((MutableLiveData<String>)object, fieldId);
      default:
         return false;
      }
   }

   /**
    * Marks bit 0x1000, which every field mask includes, so the next pass rereads every LiveData
    * from the new view model and moves observers to it. notifyPropertyChanged(3) tells listeners
    * that variable id 3 changed.
    */
   @Override
   public void setForgotPasswordViewModel(ForgotPasswordViewModel viewModel) {
      this.forgotPasswordViewModel = viewModel;
      synchronized(this) {
         this.dirtyFlags |= 0x1000L;
      }

      this.notifyPropertyChanged(3);
      this.requestRebind();
   }
}
