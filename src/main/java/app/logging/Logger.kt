/*
 * Forwards log calls to Timber at debug, info, warn or error level. debug, d and log all go to
 * Timber.d, and w and e match warn and error. Whether anything is printed depends on the Timber
 * trees the app has planted.
 */
package app.logging

import timber.log.Timber

/**
 * The app's log; each message goes to Timber.
 */
object Logger {
    @JvmStatic fun debug(message: String) = Timber.d(message)
    @JvmStatic fun d(message: String) = Timber.d(message)
    @JvmStatic fun log(message: String) = Timber.d(message)
    @JvmStatic fun info(message: String) = Timber.i(message)
    @JvmStatic fun warn(message: String) = Timber.w(message)
    @JvmStatic fun warn(error: Throwable) = Timber.w(error)
    @JvmStatic fun w(message: String) = Timber.w(message)
    @JvmStatic fun error(message: String) = Timber.e(message)
    @JvmStatic fun error(error: Throwable) = Timber.e(error)
    @JvmStatic fun error(error: Throwable, message: String) = Timber.e(error, message)
    @JvmStatic fun e(message: String) = Timber.e(message)
    @JvmStatic fun e(error: Throwable) = Timber.e(error)
    @JvmStatic fun e(error: Throwable, message: String) = Timber.e(error, message)
}
