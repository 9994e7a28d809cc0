package app.brand.usecase

import com.lms.app.domain.data.brand.BrandRepository
import app.domain.device.ResolveCurrentLanguage

class UpdateBrandUseCase(
    private val brandRepository: BrandRepository,
    private val resolveCurrentLanguageUseCase: ResolveCurrentLanguage
) {
    /**
     * The language is resolved on each call, so brand data follows the current device language.
     */
    suspend fun execute() {
        brandRepository.updateBrand(resolveCurrentLanguageUseCase.execute())
    }
}
