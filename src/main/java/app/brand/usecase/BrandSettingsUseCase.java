/*
 * Keeps a BrandRepository in a public final field; the constructor rejects null, and the class
 * defines no other behaviour.
 */
package app.brand.usecase;

import app.lms.support.listing.BrandRepository;
import kotlin.jvm.internal.Intrinsics;

public final class BrandSettingsUseCase {

    public final BrandRepository brandRepository;

    public BrandSettingsUseCase(BrandRepository brandRepository) {
        Intrinsics.checkNotNullParameter(brandRepository, "brandRepository");
        this.brandRepository = brandRepository;
    }
}
