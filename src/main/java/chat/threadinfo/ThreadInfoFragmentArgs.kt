/*
 * Reads the thread info screen's required thread id from an argument bundle, rejecting a bundle
 * where the key is absent or holds null.
 */
package chat.threadinfo

import android.os.Bundle
import androidx.navigation.NavArgs

data class ThreadInfoFragmentArgs(
    val threadId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ThreadInfoFragmentArgs {
            bundle.setClassLoader(ThreadInfoFragmentArgs::class.java.getClassLoader())
            val __threadId : String?
            if (bundle.containsKey("threadId")) {
                __threadId = bundle.getString("threadId")
                if (__threadId == null) {
                    throw IllegalArgumentException("Argument \"threadId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"threadId\" is missing and does not have an android:defaultValue")
            }
            return ThreadInfoFragmentArgs(__threadId)
        }
    }
}
