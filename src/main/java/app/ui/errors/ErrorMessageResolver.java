/*
 * Turns a DomainError into a user-facing message by selecting a string resource from the error's
 * ordinal and loading it through the stored Context.
 */
package app.ui.errors;

import android.content.Context;

import androidx.annotation.NonNull;

import app.error2.DomainError;

import com.beltezo.learn.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

/**
 * Convert error code to user readable error message.
 */
public final class ErrorMessageResolver implements DomainError.Companion.ErrorMessageProvider {

    /**
     * Stored as given; resources are looked up through it on each call.
     */
    public final Context appContext;

    public ErrorMessageResolver(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.appContext = context;
    }

    @NonNull
    @Override
    public String localize(DomainError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        String message;
        // Mapping is by position, not by name: ordinals 0 to 4 map to email, phone,
        // required-field, permission and generic messages, so reordering or inserting DomainError
        // constants changes which message each error gets.
        switch (error.ordinal()) {
            case 0:
                message = appContext.getString(R.string.error_email_invalid);
                // Throws if getString returned null, keeping the @NonNull return contract.
                Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.error_email_invalid)");
                break;
            case 1:
                message = appContext.getString(R.string.error_phone_invalid);
                Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.error_phone_invalid)");
                break;
            case 2:
                message = appContext.getString(R.string.error_field_required);
                Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.error_field_required)");
                break;
            case 3:
                message = appContext.getString(R.string.error_permission_not_granted);
                Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.error_permission_not_granted)");
                break;
            case 4:
                message = appContext.getString(R.string.error_generic_message);
                Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.error_generic_message)");
                break;
            default:
                // Any ordinal outside 0 to 4 lands here and throws instead of returning a message.
                throw new NoWhenBranchMatchedException();
        }
        return message;
    }
}
