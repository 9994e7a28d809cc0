package app.domain.usecase.account;

import kotlin.jvm.internal.Intrinsics;

public final class AuthException extends Exception {

    /** An auth error code meaning that authorisation caused an error. */
    public enum AuthErrorType {
        /**
         * Used for failures that have no more specific type listed below.
         */
        ErrorGeneric,
        /** The password is incorrect. */
        IncorrectPassword,
        /** A new password is required. */
        NewPasswordRequired,
        /** The account is locked. */
        AccountLocked,
        /** Too many attempts. */
        TooManyAttempts,
        /** Contact the LMS administrator. */
        AccessDeniedContactLMSAdministrator,
        /** Domain invalid. */
        DomainInvalid,
        /** Network error. */
        NetworkError,
        Custom,
        Unknown
    }

    /** The type of error. */
    public final AuthErrorType type;

    /** The error message. */
    public final String message;

    /**
     * super() gets no message, so getMessage() returns null. Read the message field instead.
     */
    public AuthException(AuthErrorType type, String message) {
        super();
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.message = message;
    }

}
