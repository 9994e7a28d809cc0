package app.domain.usecase.account;

import app.data.user.UserProfileRepository;

import d.y.c.j_2;

/**
 * Holds the repository only and exposes no operations of its own.
 */
public final class UserProfileUseCase {

    public final UserProfileRepository userProfileRepository;

    public UserProfileUseCase(UserProfileRepository userProfileRepository) {
        j_2.e(userProfileRepository, "userProfileRepository");
        this.userProfileRepository = userProfileRepository;
    }
}
