package app.course.chapter

/**
 * What the details page's banner shows: a message with its action, or nothing.
 */
sealed class BannerState {
    class Show(@JvmField val message: String, @JvmField val actionText: String) : BannerState()

    object Hide : BannerState()
}
