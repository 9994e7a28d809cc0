/*
 * Prepares the avatar shown in the navigation menu's profile header. newInstance runs
 * prepareAvatar before returning, so drawable is set by the time the caller gets the model. The
 * avatar is a circle-cropped image fetched through Coil, sized to fit inside a ring of the header
 * colour, or an initials circle when there is no URL or no image. The other fields are display
 * values derived from the user and BrandInfo, and each colour falls back to a resource colour when
 * BrandInfo or the field is null.
 */
package app.drawer.icon

import android.content.Context
import android.graphics.drawable.Drawable
import app.data.user.UserProfile
import coil.ImageLoader
import coil.request.ImageRequest
import com.beltezo.app.domain.type.brand.BrandInfo
import com.beltezo.learn.R

class UserProfileModel private constructor(
    private val context: Context,
    private val user: UserProfile,
    private val imageLoader: ImageLoader,
    brandInfo: BrandInfo?,
) {
    companion object {
        private val memoryCache = coil.transform.CircleCropTransformation()

        /** Static form of prepareAvatar, as UserProfilePrepareContinuation calls it. */
        @JvmStatic
        suspend fun prepareAvatar(model: UserProfileModel) = model.prepareAvatar()

        suspend fun newInstance(
            context: Context,
            user: UserProfile,
            imageLoader: ImageLoader,
            info: BrandInfo? = null
        ): UserProfileModel {
            val model = UserProfileModel(
                context = context,
                user = user,
                imageLoader = imageLoader,
                brandInfo = info
            )
            model.prepareAvatar()
            return model
        }
    }

    val resources = context.resources
    lateinit var drawable: Drawable

    val fullName = "${user.firstName} ${user.lastName}"
    val avatarSize = resources.getDimension(R.dimen.nav_menu_avatar_size)
    val borderWidth = resources.getDimension(R.dimen.nav_drawer_border_stroke_width)
    val headerColor = brandInfo?.headerIcon ?: resources.getColor(R.color.white, null)
    val baseColor = brandInfo?.base ?: resources.getColor(R.color.grey, null)
    /**
     * The ring diameter is the avatar size minus one border width, and both the stroke and the
     * fill use the header colour.
     */
    val background = RingDrawable(
        avatarSize - borderWidth,
        borderWidth,
        headerColor,
        headerColor
    )

    val bannerColor = brandInfo?.bannerButton ?: resources.getColor(R.color.grey, null)
    /**
     * Lazy, so BrandBadgeProvider only receives this model after all fields are set, and only if
     * the fallback icon is read.
     */
    val fallbackIcon = lazy { BrandBadgeProvider(brandInfo, this).invoke() }

    private suspend fun prepareAvatar() {
        // Leaves room for the border on both sides. For example, a 48 px avatar with a 2 px border
        // gives 44 px.
        val size = (avatarSize - (borderWidth * 2)).toInt()
        // A null or blank avatar URL skips the request entirely.
        val loader = when (user.avatar.isNullOrBlank()) {
            true -> null
            else -> {
                val request = ImageRequest.Builder(context)
                    .data(user.avatar)
                    .transformations(memoryCache)
                    .size(size)
                    .build()
                val result = imageLoader.execute(request)
                result.drawable
            }
        }
        // Initials are used both when there is no URL and when the load yields no drawable.
        drawable = loader ?: InitialsDrawable(
            size,
            borderWidth.toInt(),
            user.firstName,
            user.lastName,
            baseColor,
        )
    }
}
