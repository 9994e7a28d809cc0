/*
 * Lists the domain error kinds and holds one global provider that turns a kind into localized
 * text.
 */
package app.error2;

import org.jetbrains.annotations.NotNull;

public enum DomainError {


    EMAIL_INVALID,
    PHONE_INVALID,
    FIELD_REQUIRED,
    PERMISSION_NOT_GRANTED,
    ERROR,
    ;

    @NotNull
    public static final DomainError.Companion companion = new DomainError.Companion((kotlin.jvm.internal.DefaultConstructorMarker) null);
    /**
     * Stays null until assigned; DomainException falls back to a fixed text while it is null.
     */
    public static DomainError.Companion.ErrorMessageProvider messageProvider;


    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        /** Supplies the localized text for a DomainError. */
        public interface ErrorMessageProvider {
            String localize(@NotNull DomainError error);
        }
    }
}
