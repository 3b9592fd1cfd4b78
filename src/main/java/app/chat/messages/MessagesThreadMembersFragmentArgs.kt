/*
 * Builds navigation arguments that hold one required thread id from a Bundle, failing with an
 * exception rather than yielding an incomplete object.
 */
package app.chat.messages

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Reads arguments from a [android.os.Bundle] and exposes them through
 * properties that are type-safe.
 */
public data class MessagesThreadMembersFragmentArgs(
  public val threadId: String
) : NavArgs {

  companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): MessagesThreadMembersFragmentArgs {
      // The class loader is set before any read, so values unparcelled from the bundle resolve
      // against this class's loader.
      bundle.setClassLoader(MessagesThreadMembersFragmentArgs::class.java.getClassLoader())
      val __threadId : String?
      if (bundle.containsKey("threadId")) {
        __threadId = bundle.getString("threadId")
        // A present key that holds null is rejected just like an absent key.
        if (__threadId == null) {
          throw IllegalArgumentException("Argument \"threadId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"threadId\" is missing and does not have an android:defaultValue")
      }
      return MessagesThreadMembersFragmentArgs(__threadId)
    }
  }
}
