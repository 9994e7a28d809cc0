package app.domain.usecase.account;

import app.data.auth.LmsUrlRepository;

import d.y.c.j_2;

/**
 * Wraps the LMS URL repository and adds no behaviour.
 */
public final class LmsUrlUseCase {

    public final LmsUrlRepository lmsUrlRepository;

    public LmsUrlUseCase(LmsUrlRepository lmsUrlRepository) {
        j_2.e(lmsUrlRepository, "lmsUrlRepository");
        this.lmsUrlRepository = lmsUrlRepository;
    }
}
