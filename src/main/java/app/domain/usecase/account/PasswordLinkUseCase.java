/*
 * Holds a password repository and a link repository, both checked non-null on construction, in
 * public final fields; it defines no other methods.
 */
package app.domain.usecase.account;

import app.data.LinkRepository;
import app.lms.support.PasswordRepository;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordLinkUseCase {

    public final PasswordRepository passwordRepository;

    public final LinkRepository linkRepository;

    public PasswordLinkUseCase(PasswordRepository passwordRepository, LinkRepository linkRepository) {
        // Both checks run before either field is assigned.
        Intrinsics.checkNotNullParameter(passwordRepository, "passwordRepository");
        Intrinsics.checkNotNullParameter(linkRepository, "linkRepository");
        this.passwordRepository = passwordRepository;
        this.linkRepository = linkRepository;
    }
}
