package zm

import android.util.Log

/**
 * The app's log by the name its callers use: [a] is the logger the documents screens write to,
 * [Logger.c] at error level and [Logger.d] at debug level.
 */
class c_2 {
    object Logger {
        private const val TAG = "Documents"

        fun c(message: String) {
            Log.e(TAG, message)
        }

        fun d(message: String) {
            Log.d(TAG, message)
        }
    }

    companion object {
        @JvmField
        val a = Logger
    }
}
