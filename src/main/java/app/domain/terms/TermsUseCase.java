/*
 * Holds the device store used for terms data and rejects null at construction.
 */
package app.domain.terms;

import app.data.device.DeviceStore;

import kotlin.jvm.internal.Intrinsics;

public final class TermsUseCase {
    public final DeviceStore termsRepository;

    public TermsUseCase(DeviceStore termsRepository) {
        Intrinsics.checkNotNullParameter(termsRepository, "termsRepository");
        this.termsRepository = termsRepository;
    }
}
