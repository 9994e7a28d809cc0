package app.domain.usecase.account;

import app.data.auth.ForgotPasswordResultRepository;

import d.y.c.j_2;

/**
 * Only wraps the forgot-password repository and adds no logic of its own.
 */
public final class ForgotPasswordUseCase {

    public final ForgotPasswordResultRepository forgotPasswordResultRepository;

    public ForgotPasswordUseCase(ForgotPasswordResultRepository forgotPasswordResultRepository) {
        j_2.e(forgotPasswordResultRepository, "forgotPasswordResultRepository");
        this.forgotPasswordResultRepository = forgotPasswordResultRepository;
    }
}
