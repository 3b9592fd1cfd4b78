/*
 * Parses navigation arguments from a Bundle: item is required and non-null, thread is optional,
 * and showNotificationCenterHeader defaults to false. For example, a bundle that contains only
 * item produces ReportMessageFragmentArgs(item, null, false).
 */
package app.chat.messages

import android.os.Bundle
import androidx.navigation.NavArgs
import android.os.Parcelable
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.ThreadUI
import java.io.Serializable

/**
 * Reads arguments from a [android.os.Bundle] and exposes them through
 * properties that are type-safe.
 */
public data class ReportMessageFragmentArgs(
  public val item: MessageUI,
  public val thread: ThreadUI? = null,
  public val showNotificationCenterHeader: Boolean = false
) : NavArgs {

  companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ReportMessageFragmentArgs {
      bundle.setClassLoader(ReportMessageFragmentArgs::class.java.getClassLoader())
      val __item : MessageUI?
      if (bundle.containsKey("item")) {
        // The Parcelable or Serializable test runs on the declared MessageUI class, not on the
        // stored value, so a value of another class fails later at the cast with
        // ClassCastException.
        if (Parcelable::class.java.isAssignableFrom(MessageUI::class.java) ||
            Serializable::class.java.isAssignableFrom(MessageUI::class.java)) {
          __item = bundle.get("item") as MessageUI?
        } else {
          throw UnsupportedOperationException(MessageUI::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // An item key mapped to null is rejected, the same as a missing key.
        if (__item == null) {
          throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
      }
      val __thread : ThreadUI?
      if (bundle.containsKey("thread")) {
        if (Parcelable::class.java.isAssignableFrom(ThreadUI::class.java) ||
            Serializable::class.java.isAssignableFrom(ThreadUI::class.java)) {
          // Unlike item, a thread key mapped to null is accepted and gives a null thread.
          __thread = bundle.get("thread") as ThreadUI?
        } else {
          throw UnsupportedOperationException(ThreadUI::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __thread = null
      }
      val __showNotificationCenterHeader : Boolean
      // An absent key falls back to false, matching the constructor default.
      if (bundle.containsKey("showNotificationCenterHeader")) {
        __showNotificationCenterHeader = bundle.getBoolean("showNotificationCenterHeader")
      } else {
        __showNotificationCenterHeader = false
      }
      return ReportMessageFragmentArgs(__item, __thread, __showNotificationCenterHeader)
    }
  }
}
