/*
 * Holds one BrandRepository reference that must not be null and defines no methods; the
 * constructor rejects a null argument.
 */
package app.brand.usecase;

import app.lms.support.listing.BrandRepository;
import kotlin.jvm.internal.Intrinsics;

public final class BrandRepositoryHolder {

    public final BrandRepository brandRepository;

    public BrandRepositoryHolder(BrandRepository brandRepository) {
        Intrinsics.checkNotNullParameter(brandRepository, "brandRepository");
        this.brandRepository = brandRepository;
    }
}
