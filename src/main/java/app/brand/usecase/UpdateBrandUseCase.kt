/*
 * Refreshes the brand repository with the language that ResolveCurrentLanguage returns at the
 * moment execute is called.
 */
package app.brand.usecase

import app.lms.support.listing.BrandRepository
import app.domain.device.ResolveCurrentLanguage

class UpdateBrandUseCase(
    private val brandRepository: BrandRepository,
    private val resolveCurrentLanguageUseCase: ResolveCurrentLanguage
) {
    suspend fun execute() {
        brandRepository.refresh(resolveCurrentLanguageUseCase())
    }
}
