package logging

import timber.log.Timber

/**
 * The app's debug log.
 */
object Logger {
    /** Logs [message] at debug level. */
    @JvmStatic
    fun d(message: String) {
        Timber.d(message)
    }
}
