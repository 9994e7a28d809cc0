/*
 * Holds the user profile repository, rejected if null, in a public final field; it defines no
 * methods of its own.
 */
package app.domain.usecase.account;

import app.data.user.UserProfileRepository;

import kotlin.jvm.internal.Intrinsics;

public final class UserProfileUseCase {

    public final UserProfileRepository userProfileRepository;

    public UserProfileUseCase(UserProfileRepository userProfileRepository) {
        Intrinsics.checkNotNullParameter(userProfileRepository, "userProfileRepository");
        this.userProfileRepository = userProfileRepository;
    }
}
