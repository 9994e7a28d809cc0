/*
 * Reads the LMS URL through the repository it holds.
 */
package app.domain.usecase.account;

import app.data.auth.LmsUrlRepository;
import app.data.repository.device.DeviceIdStore;

import kotlin.jvm.internal.Intrinsics;

public final class LmsUrlProvider {

    public final LmsUrlRepository lmsUrlRepository;

    public LmsUrlProvider(LmsUrlRepository lmsUrlRepository) {
        Intrinsics.checkNotNullParameter(lmsUrlRepository, "lmsUrlRepository");
        this.lmsUrlRepository = lmsUrlRepository;
    }

    public final String getLmsUrl() {
        // Casts the repository to DeviceIdStore, so the injected instance must also be one, or a
        // ClassCastException is thrown.
        return ((DeviceIdStore) lmsUrlRepository).getLmsUrl();
    }
}
