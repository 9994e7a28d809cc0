/*
 * Builds the user's header icon for the navigation drawer. newInstance builds the model from a
 * UserDrawerBuildPackage and runs prepareDrawable before returning it, so avatarDrawable is set
 * before the caller gets the model. With the drawer disabled, the icon is the tinted icon resource
 * alone. With it enabled, the icon is a LayerDrawable that stacks the tinted icon, a ring, the
 * CountBadgeProvider placeholder and then either a circle-cropped avatar loaded through Coil or an
 * initials circle. Each colour comes from BrandInfo and falls back to a resource colour when
 * BrandInfo or the field is null.
 */
package app.drawer.icon

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import app.data.user.UserProfile
import app.ext.dpToPixels
import androidx.core.content.ContextCompat
import coil.ImageLoader
import coil.request.ImageRequest
import com.beltezo.app.domain.type.brand.BrandInfo
import com.beltezo.learn.R

class UserDrawerIconModel private constructor(
    val context: Context,
    private val imageLoader: ImageLoader,
    private val state: NavIconState,
    val iconSize: Int,
    private val user: UserProfile,
    brandInfo: BrandInfo?,
) {
    companion object {
        /**
         * A circle-crop transformation shared by all instances, so loaded avatars come back round.
         */
        private val memoryCache = coil.transform.CircleCropTransformation()

        /** Static form of prepareDrawable, as UserDrawerIconPrepareContinuation calls it. */
        @JvmStatic
        suspend fun prepareDrawable(model: UserDrawerIconModel) = model.prepareDrawable()

        /**
         * Suspends until the drawable is ready. iconSize is filled from pkg.count.
         */
        suspend fun newInstance(
            context: Context,
            imageLoader: ImageLoader,
            pkg: UserDrawerBuildPackage,
        ): UserDrawerIconModel {
            val model = UserDrawerIconModel(
                context = context,
                imageLoader = imageLoader,
                state = pkg.iconState,
                iconSize = pkg.count,
                user = pkg.userProfile,
                brandInfo = pkg.brandInfo
            )
            // Must run before avatarDrawable is read; reading a lateinit that was never set
            // throws.
            model.prepareDrawable()
            return model
        }
    }

    private val resources = context.resources
    lateinit var avatarDrawable: Drawable

    val headerColor = brandInfo?.headerIcon ?: ContextCompat.getColor(context, R.color.white)
    val highlightColor = brandInfo?.highlight ?: ContextCompat.getColor(context, R.color.red)
    val bannerColor = brandInfo?.bannerButton ?: ContextCompat.getColor(context, R.color.white)
    val baseColor = brandInfo?.base ?: ContextCompat.getColor(context, R.color.ltLtGrey)
    /**
     * Lazy, so CountBadgeProvider only receives this model after every field is initialized. It is
     * only built when loadUserAvatar first reads it.
     */
    val placeholder = lazy { CountBadgeProvider(this).invoke() }
    val label = state.description
    val enableDrawer = state.enableDrawer
    /**
     * An 8 dp start inset shared by the ring, the initials layer and the image layer, so all three
     * line up.
     */
    val avatarInset = dpToPixels(8, resources).toInt()
    val borderStrokeWidth = resources.getDimension(R.dimen.nav_drawer_border_stroke_width).toInt()

    private suspend fun prepareDrawable() {
        // A disabled drawer gets only the tinted icon. An icon id that does not resolve to a
        // drawable throws RuntimeException instead of leaving the field unset.
        avatarDrawable = when (state.enableDrawer) {
            false -> ContextCompat.getDrawable(context, state.icon)?.apply {
                setTint(headerColor)
            } ?: throw RuntimeException("Cannot find drawable recourse for ${state.icon}")

            true -> loadUserAvatar()
        }
    }

    /**
     * The initials circle is appended as the last layer, so it draws above the others. Its top
     * inset is the negative stroke width, which shifts it up by one stroke, and its start inset
     * matches the ring's.
     */
    internal fun addInitialAvatarLayer(drawable: LayerDrawable, size: Int) {

        timber.log.Timber.d("add initial avatar layer")
        val initialIndex = drawable.addLayer(
            InitialsDrawable(
                circleDiameter = size,
                strokeWidth = borderStrokeWidth,
                firstName = user.firstName,
                lastName = user.lastName,
                initialBackgroundColor = baseColor
            )
        )
        drawable.setLayerSize(
            initialIndex,
            size,
            size
        )
        drawable.setLayerInset(
            initialIndex,
            avatarInset,
            -borderStrokeWidth,
            0,
            0
        )
        drawable.setLayerGravity(
            initialIndex,
            Gravity.CENTER_VERTICAL
        )
    }

    /**
     * The layer order is fixed by arrayOf: 0 is the icon, 1 is the ring and 2 is the placeholder.
     * Index 3 is then the avatar image or the initials. The index-based calls below depend on this
     * order.
     */
    private suspend fun loadUserAvatar(): LayerDrawable {
        val drawableRes = ContextCompat.getDrawable(context, state.icon)?.apply {
            setTint(headerColor)
        } ?: throw RuntimeException("Cannot find drawable recourse for ${state.icon}")

        val avatarSize = resources.getDimensionPixelSize(R.dimen.nav_drawer_avatar_size)
        // The ring diameter is the avatar size plus one stroke. For example, a 40 px avatar with a
        // 2 px stroke gives 42 px.
        val highlightIndex = RingDrawable(
            diameter = (avatarSize + borderStrokeWidth).toFloat(),
            strokeWidth = borderStrokeWidth.toFloat(),
            borderColor = headerColor,
            inputRingColor = headerColor
        )

        val layerDrawables = arrayOf(drawableRes, highlightIndex, placeholder.value)
        val layerDrawable = LayerDrawable(layerDrawables)

        // The icon layer starts 42 dp from the start edge and ends 4 dp before the far edge,
        // leaving the start free for the ring and avatar.
        layerDrawable.setLayerInset(
            0,
            dpToPixels(42, resources).toInt(),
            0,
            dpToPixels(4, resources).toInt(),
            0
        )
        layerDrawable.setLayerGravity(0, Gravity.CENTER_VERTICAL)

        layerDrawable.setLayerSize(
            1,
            highlightIndex.bounds.width(),
            highlightIndex.bounds.height()
        )
        layerDrawable.setLayerInset(
            1,
            avatarInset,
            0,
            0,
            0
        )
        layerDrawable.setLayerGravity(1, Gravity.CENTER_VERTICAL)

        // without an avatar url the user's initials are drawn instead
        val avatarUrl = user.avatar?.takeIf {
            it.isNotBlank()
        } ?: run {
            addInitialAvatarLayer(layerDrawable, avatarSize)
            return layerDrawable
        }

        timber.log.Timber.d("load user avatar from ${user.avatar}")
        val request = ImageRequest.Builder(context)
            .data(avatarUrl)
            .transformations(memoryCache)
            .size(avatarSize)
            .build()

        // Suspends until Coil finishes. When the result carries no drawable, the initials layer is
        // used instead.
        val result = imageLoader.execute(request)

        val drawable = result.drawable ?: run {
            addInitialAvatarLayer(layerDrawable, avatarSize)
            return layerDrawable
        }

        val imageIndex = layerDrawable.addLayer(drawable)
        layerDrawable.setLayerSize(imageIndex, avatarSize, avatarSize)
        // The extra borderStrokeWidth pushes the image past the ring's stroke. For example, 8 dp
        // converted to 21 px plus a 2 px stroke gives a 23 px start inset.
        layerDrawable.setLayerInset(
            imageIndex,
            avatarInset + borderStrokeWidth,
            0,
            0,
            0
        )
        layerDrawable.setLayerGravity(imageIndex, Gravity.CENTER_VERTICAL)

        return layerDrawable
    }

    // Kotlin forms of the Java drawable constructors, so the layers are built with named arguments.
    private fun InitialsDrawable(circleDiameter: Int, strokeWidth: Int, firstName: String?, lastName: String?, initialBackgroundColor: Int) =
        app.drawer.icon.InitialsDrawable(circleDiameter, strokeWidth, firstName, lastName, initialBackgroundColor)

    private fun RingDrawable(diameter: Float, strokeWidth: Float, borderColor: Int, inputRingColor: Int) =
        app.drawer.icon.RingDrawable(diameter, strokeWidth, borderColor, inputRingColor)
}
