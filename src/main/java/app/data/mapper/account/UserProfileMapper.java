/*
 * Copies the six fields of an account profile response, in the same order, into an app
 * UserProfile, after rejecting a null response.
 */
package app.data.mapper.account;

import app.data.user.UserProfile;

import com.beltezo.app.domain.type.account.UserProfileResponse;

import kotlin.jvm.internal.Intrinsics;

public final class UserProfileMapper {
    public final UserProfile toUserProfile(UserProfileResponse userProfileResponse) {
        Intrinsics.checkNotNullParameter(userProfileResponse, "userProfileResponse");
        return new UserProfile(userProfileResponse.getId(), userProfileResponse.getUsername(), userProfileResponse.getFirstName(), userProfileResponse.getLastName(), userProfileResponse.getEmailAddress(), userProfileResponse.getAvatar());
    }
}
