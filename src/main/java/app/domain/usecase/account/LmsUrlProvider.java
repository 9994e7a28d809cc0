package app.domain.usecase.account;

import app.data.auth.LmsUrlRepository;
import app.data.repository.device.DeviceIdStore;

import d.y.c.j_2;

public final class LmsUrlProvider {

    public final LmsUrlRepository lmsUrlRepository;

    public LmsUrlProvider(LmsUrlRepository lmsUrlRepository) {
        j_2.e(lmsUrlRepository, "lmsUrlRepository");
        this.lmsUrlRepository = lmsUrlRepository;
    }

    /**
     * The repository must also implement DeviceIdStore; otherwise this cast throws
     * ClassCastException.
     */
    public final String getLmsUrl() {
        return ((DeviceIdStore) lmsUrlRepository).getDeviceId();
    }
}
