/*
 * Keeps the catalog and my-courses listing settings in memory as LiveData and refreshes the
 * branding from the account API. Both settings start from fixed defaults; the UI can change only
 * their sort, through updateSettings. refresh() loads the branding and colours, posts the server's
 * settings and stores the derived theme in the database cache. getBrandInfo() reads that cache
 * back. A later successful refresh replaces the whole settings value, so a sort chosen locally
 * lasts only until then.
 */
package app.brand.mapper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import app.network.api.AccountApi
import app.lms.support.listing.BrandRepository
import com.beltezo.app.data.db.AppDatabase
import com.beltezo.app.domain.type.CourseSortingOption
import com.beltezo.app.domain.type.brand.BrandInfo
import com.beltezo.app.domain.type.brand.CourseListingSettings
import java.io.IOException
import kotlinx.coroutines.flow.first
import java.time.Instant
import timber.log.Timber

/**
 * Settings live only in memory, so they return to the defaults whenever this object is created
 * again; the theme survives in the database cache.
 */
internal class BrandRepositoryImpl(
    private val accountApi: AccountApi,
    private val brandMapper: BrandMapper,
    private val db: AppDatabase
) : BrandRepository {

    /**
     * Catalog defaults to alphabetical sorting and the card view, with categories shown, until
     * refresh() posts the server's values.
     */
    private val catalogSettings = MutableLiveData(
        CourseListingSettings(
            hideCategories = false,
            defaultView = "Card",
            defaultSort = CourseSortingOption.Alphabetical
        )
    )

    /**
     * My-courses starts with the same values as the catalog, except that it sorts by enrollment
     * date.
     */
    private val myCoursesSettings = MutableLiveData(
        CourseListingSettings(
            hideCategories = false,
            defaultView = "Card",
            defaultSort = CourseSortingOption.DateEnrolled
        )
    )

    /**
     * Returns the mutable instance typed as read-only, so observers also receive every later post
     * and sort change.
     */
    override fun getCatalogDefaultSettings(): LiveData<CourseListingSettings> = catalogSettings

    override fun getMyCoursesDefaultSettings(): LiveData<CourseListingSettings> = myCoursesSettings

    override fun setCatalogSort(sort: CourseSortingOption) {
        updateSettings(catalogSettings, sort)
    }

    override fun setMyCoursesSort(sort: CourseSortingOption) {
        updateSettings(myCoursesSettings, sort)
    }

    /**
     * The two API calls run one after the other, and either one failing skips every update below,
     * so settings and cache change only together.
     */
    override suspend fun refresh(languageAbbreviation: String) {
        try {
            val branding = accountApi.getBranding(languageAbbreviation)
            val brandColors = accountApi.getBrandColors()
            // The branding feeds both the theme and the listing settings, while the colours are
            // used only for the theme.
            val brandInfo = brandMapper.toBrandInfo(branding, brandColors)
            val coursesSettings = brandMapper.toCoursesSettings(branding)

            Timber.d("default settings for Catalog, ${coursesSettings.catalog}")
            // Posted: refresh() runs off the main thread (its database insert may not run there).
            catalogSettings.postValue(coursesSettings.catalog)

            Timber.d("default settings for My Course, ${coursesSettings.myCourses}")
            // Two separate posts, so an observer can briefly see the new catalog settings next to
            // the old my-courses settings.
            myCoursesSettings.postValue(coursesSettings.myCourses)

            // Writing the theme row updates getBrandInfo() observers through the DAO's LiveData.
            db.getCacheDao().insert(brandMapper.toTheme(brandInfo))

            Timber.d("Branding updated at ${Instant.now()}")

        } catch (e: IOException) {
            // Only IOException is handled here. Any other failure, such as an HTTP error response,
            // propagates and leaves the cache untouched. asFlow().first() suspends until the
            // cached LiveData emits its first value.
            Timber.e(e)
            // Only fail when there is no cached branding to fall back on
            db.getCacheDao().get().asFlow().first() ?: throw e
        }
    }

    /**
     * Observers receive null while no theme row is cached, for example before the first successful
     * refresh.
     */
    override fun getBrandInfo(): LiveData<BrandInfo?> =
        db.getCacheDao().get().map {
            // The row's fields are copied one-to-one; the row's defaultt field fills BrandInfo's
            // default.
            it?.run {
                BrandInfo(
                    customerLogoUrl = customerLogoUrl,
                    mobileLogoUrl = mobileLogoUrl,
                    background = background,
                    backgroundDark = backgroundDark,
                    bannerButton = bannerButton,
                    bannerButtonDark = bannerButtonDark,
                    base = base,
                    baseDark = baseDark,
                    buttonIcon = buttonIcon,
                    buttonIconDark = buttonIconDark,
                    danger = danger,
                    dangerDark = dangerDark,
                    dashboardContainer = dashboardContainer,
                    dashboardContainerDark = dashboardContainerDark,
                    dashboardContainerTitle = dashboardContainerTitle,
                    dashboardContainerTitleDark = dashboardContainerTitleDark,
                    dashboardTileIcon = dashboardTileIcon,
                    dashboardTileIconDark = dashboardTileIconDark,
                    dashboardTileText = dashboardTileText,
                    dashboardTileTextDark = dashboardTileTextDark,
                    default = defaultt,
                    defaultDark = defaultDark,
                    failure = failure,
                    failureDark = failureDark,
                    feedback = feedback,
                    feedbackDark = feedbackDark,
                    focus = focus,
                    focusDark = focusDark,
                    headerIcon = headerIcon,
                    headerIconDark = headerIconDark,
                    highlight = highlight,
                    highlightDark = highlightDark,
                    hyperlink = hyperlink,
                    hyperlinkDark = hyperlinkDark,
                    menuIcon = menuIcon,
                    menuIconDark = menuIconDark,
                    primary = primary,
                    primaryDark = primaryDark,
                    success = success,
                    successDark = successDark,
                    tileBackground = tileBackground,
                    tileBackgroundDark = tileBackgroundDark,
                    tileIcon = tileIcon,
                    tileIconDark = tileIconDark,
                    titleBody = titleBody,
                    titleBodyDark = titleBodyDark,
                    warning = warning,
                    warningDark = warningDark
                )
            }
        }

    /**
     * Uses setValue, so it must be called on the main thread. Example: catalog {false, "Card",
     * Alphabetical} with DateEnrolled becomes {false, "Card", DateEnrolled}. If the current value
     * is null, the selection is dropped.
     */
    private fun updateSettings(
        liveData: MutableLiveData<CourseListingSettings>,
        selection: CourseSortingOption
    ) {
        liveData.value?.let { value ->
            liveData.value = CourseListingSettings(
                hideCategories = value.hideCategories,
                defaultView = value.defaultView,
                defaultSort = selection
            )
        }
    }
}
