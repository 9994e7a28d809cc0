/*
 * Observer that turns an authentication error type into a message on the LMS URL screen. It logs
 * the value, maps it to a branch index and writes the matching string into the binding's subtitle
 * text. It then shows the fragment's controls again. Null and unlisted types fall back to the
 * connection error message.
 */
package app.account.login;

import android.content.Context;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.databinding.LmsUrlBinding;
import app.domain.usecase.account.AuthException;

import com.beltezo.app.presentation.account.login.LmsUrlFragment;
import com.beltezo.learn.R;

import kotlin.jvm.internal.Intrinsics;

public final class LmsUrlErrorObserver implements Observer<AuthException.AuthErrorType> {
    public final LmsUrlFragment fragment;

    public LmsUrlErrorObserver(LmsUrlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(AuthException.AuthErrorType authErrorType) {
        LmsUrlFragment fragment = this.fragment;
        // Intrinsics.stringPlus appends "null" for a null type, so the log line is written in
        // every case.
        timber.log.Timber.d(Intrinsics.stringPlus("errorTerm observed as ", authErrorType));
        int index;
        // Null maps to -1. Like 0 for any unlisted type, it fails every check and reaches the
        // final connection error branch.
        if (authErrorType == null) {
            index = -1;
        } else {
            // Index per type: DomainInvalid 1, AccountLocked 2,
            // AccessDeniedContactLMSAdministrator 3, ErrorGeneric 4. For example, AccountLocked
            // gives 2 and shows the too-many-times message.
            index = switch (authErrorType) { case DomainInvalid -> 1; case AccountLocked -> 2; case AccessDeniedContactLMSAdministrator -> 3; case ErrorGeneric -> 4; default -> 0; };
        }
        // Stays null when the fragment has no context, so setText then clears the subtitle instead
        // of throwing.
        String str = null;
        Context context;
        if (index != 1) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        LmsUrlBinding binding2 = fragment.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView textView = binding2.subtitleText;
                        // getContext returns null when the fragment is detached; the subtitle is
                        // still updated, with null text.
                        context = fragment.getContext();
                        if (context != null) {
                            str = context.getString(R.string.lms_url_connection_error);
                        }
                        textView.setText(str);
                    } else {
                        LmsUrlBinding binding2 = fragment.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Unlike the context-checked branches, Fragment.getString throws
                        // IllegalStateException when the fragment is not attached to a context.
                        binding2.subtitleText.setText(fragment.getString(R.string.error_sso_config));
                    }
                } else {
                    LmsUrlBinding binding2 = fragment.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView textView = binding2.subtitleText;
                    context = fragment.getContext();
                    if (context != null) {
                        str = context.getString(R.string.lms_access_denied_error);
                    }
                    textView.setText(str);
                }
            } else {
                LmsUrlBinding binding2 = fragment.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView textView = binding2.subtitleText;
                context = fragment.getContext();
                if (context != null) {
                    str = context.getString(R.string.lms_failed_too_many_times_error);
                }
                textView.setText(str);
            }
        } else {
            LmsUrlBinding binding2 = fragment.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Also uses Fragment.getString, so a detached fragment throws here rather than getting
            // empty text.
            binding2.subtitleText.setText(fragment.getString(R.string.lms_invalid_lms_domain));
        }
        // Runs after each branch, so the controls hidden when the URL was submitted reappear next
        // to the message.
        fragment.setControlsVisible(true);
    }
}
