/*
 * Picks the brand repository's default listing settings for a course list type and returns them as
 * LiveData. Ordinal 0 reads the catalog defaults and ordinal 1 the my-courses defaults. Ordinal 2
 * throws a RuntimeException, and any other ordinal throws NoWhenBranchMatchedException.
 */
package app.brand.usecase;

import androidx.lifecycle.LiveData;

import com.beltezo.app.domain.type.CourseListType;
import com.beltezo.app.domain.type.brand.CourseListingSettings;

import app.lms.support.listing.BrandRepository;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class BrandListingSettingsUseCase {

    public final BrandRepository brandRepository;

    public BrandListingSettingsUseCase(BrandRepository brandRepository) {
        Intrinsics.checkNotNullParameter(brandRepository, "brandRepository");
        this.brandRepository = brandRepository;
    }

    public final LiveData<CourseListingSettings> getListingSettings(CourseListType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        // The choice rests on declaration order, so reordering CourseListType constants changes
        // which settings each type gets.
        int ordinal = type.ordinal();
        if (ordinal == 0) {
            return brandRepository.getCatalogDefaultSettings();
        }
        if (ordinal == 1) {
            return brandRepository.getMyCoursesDefaultSettings();
        }
        if (ordinal != 2) {
            throw new NoWhenBranchMatchedException();
        }
        throw new RuntimeException("search setting not supported");
    }
}
