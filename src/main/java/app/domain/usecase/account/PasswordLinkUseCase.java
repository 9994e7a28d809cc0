package app.domain.usecase.account;

import app.data.LinkRepository;
import app.data.PasswordRepository;

import d.y.c.j_2;

/**
 * Holds the password and link repositories without logic; ValidateTokenUseCase takes the same
 * pair.
 */
public final class PasswordLinkUseCase {

    public final PasswordRepository passwordRepository;

    public final LinkRepository linkRepository;

    public PasswordLinkUseCase(PasswordRepository passwordRepository, LinkRepository linkRepository) {
        j_2.e(passwordRepository, "passwordRepository");
        j_2.e(linkRepository, "linkRepository");
        this.passwordRepository = passwordRepository;
        this.linkRepository = linkRepository;
    }
}
