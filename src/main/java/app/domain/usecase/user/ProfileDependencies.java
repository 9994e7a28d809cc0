/*
 * Groups the user profile repository and a device info source so both can be passed as one
 * constructor argument; neither may be null.
 */
package app.domain.usecase.user;

import app.data.device.DeviceInfoSource;
import app.data.user.UserProfileRepository;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileDependencies {
    /**
     * The field is named termsInfoRepository but holds the DeviceInfoSource given as the second
     * argument.
     */
    public final DeviceInfoSource termsInfoRepository;
    public final UserProfileRepository userProfileRepository;

    public ProfileDependencies(UserProfileRepository userProfileRepository, DeviceInfoSource termsInfoRepository) {
        Intrinsics.checkNotNullParameter(userProfileRepository, "userProfileRepository");
        Intrinsics.checkNotNullParameter(termsInfoRepository, "termsInfoRepository");
        this.userProfileRepository = userProfileRepository;
        this.termsInfoRepository = termsInfoRepository;
    }
}
