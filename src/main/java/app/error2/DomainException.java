/*
 * Wraps a DomainError in a Throwable whose localized message comes from the global DomainError
 * provider. When no provider is set, or the provider returns null, the message names the error
 * kind instead.
 */
package app.error2;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Error carrying a DomainError, localized through DomainError.messageProvider.
 */
public class DomainException extends Throwable {
    private final DomainError domainError;

    @Override
    @NotNull
    public String getLocalizedMessage() {
        DomainError.Companion.ErrorMessageProvider provider = DomainError.messageProvider;
        String localized = provider == null ? null : provider.localize(this.domainError);
        // Example: with no provider, EMAIL_INVALID yields "No localized error message for
        // EMAIL_INVALID".
        return localized == null ? Intrinsics.stringPlus("No localized error message for ", this.domainError.name()): localized;
    }

    public DomainException(@NotNull DomainError domainError, @Nullable String message, @Nullable Throwable cause) {
        super(message, cause);
        Intrinsics.checkNotNullParameter(domainError, "domainError");
        this.domainError = domainError;
    }

    // Bits 2 and 4 of the mask replace message and cause with null.
    public DomainException(DomainError domainError, String message, Throwable cause, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Example: mask 6 passes null for both message and cause, while mask 2 keeps the cause.
        this(domainError, (mask & 2) != 0 ? null : message, (mask & 4) != 0 ? null : cause);
    }
}
