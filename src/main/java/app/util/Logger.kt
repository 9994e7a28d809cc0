package app.util

import timber.log.Timber

/**
 * The app's log calls, written to Timber.
 */
object Logger {
    fun d(message: String) = Timber.d(message)

    fun debug(message: String) = Timber.d(message)

    fun info(message: String) = Timber.i(message)

    fun w(message: String) = Timber.w(message)

    fun warn(message: String) = Timber.w(message)

    fun warn(t: Throwable) = Timber.w(t)

    fun e(message: String) = Timber.e(message)

    fun e(t: Throwable) = Timber.e(t)

    fun e(t: Throwable, message: String) = Timber.e(t, message)

    fun error(t: Throwable) = Timber.e(t)

    fun error(t: Throwable, message: String) = Timber.e(t, message)
}
