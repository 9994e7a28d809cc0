/*
 * Holds an LMS URL repository, rejecting null on construction, in a public final field; it defines
 * no methods.
 */
package app.domain.usecase.account;

import app.data.auth.LmsUrlRepository;

import kotlin.jvm.internal.Intrinsics;

public final class LmsUrlUseCase {

    public final LmsUrlRepository lmsUrlRepository;

    public LmsUrlUseCase(LmsUrlRepository lmsUrlRepository) {
        Intrinsics.checkNotNullParameter(lmsUrlRepository, "lmsUrlRepository");
        this.lmsUrlRepository = lmsUrlRepository;
    }
}
