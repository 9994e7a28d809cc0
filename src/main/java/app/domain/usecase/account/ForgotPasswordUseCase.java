/*
 * Holds the forgot-password repository, checked non-null on construction, in a public final field;
 * it defines no operation of its own.
 */
package app.domain.usecase.account;

import app.data.auth.ForgotPasswordResultRepository;

import kotlin.jvm.internal.Intrinsics;

public final class ForgotPasswordUseCase {

    public final ForgotPasswordResultRepository forgotPasswordResultRepository;

    /**
     * A null repository throws before the field is set.
     */
    public ForgotPasswordUseCase(ForgotPasswordResultRepository forgotPasswordResultRepository) {
        Intrinsics.checkNotNullParameter(forgotPasswordResultRepository, "forgotPasswordResultRepository");
        this.forgotPasswordResultRepository = forgotPasswordResultRepository;
    }
}
