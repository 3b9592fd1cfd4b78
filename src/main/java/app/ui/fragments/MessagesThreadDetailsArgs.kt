/*
 * Rebuilds the navigation arguments of the message thread details screen from a Bundle. fromBundle
 * requires an "item" entry holding a MessageUI and accepts an optional "thread" entry holding a
 * ThreadUI, then wraps both in the data class. A missing or null item, or a type that is neither
 * Parcelable nor Serializable, ends in an exception rather than a default.
 */
package app.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.ThreadUI
import java.io.Serializable

data class MessagesThreadDetailsArgs(val item: MessageUI, val thread: ThreadUI?) : NavArgs {
    override fun toString(): String = "MessagesThreadDetailsFragmentArgs(item=$item, thread=$thread)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MessagesThreadDetailsArgs {
            // Setting the class loader first lets the Bundle unparcel app-defined types such as
            // MessageUI; without it, reading custom Parcelables can fail to find their classes.
            bundle.setClassLoader(MessagesThreadDetailsArgs::class.java.classLoader)
            if (bundle.containsKey("item")) {
                if (Parcelable::class.java.isAssignableFrom(MessageUI::class.java) || Serializable::class.java.isAssignableFrom(MessageUI::class.java)) {
                    // The untyped get plus cast means a value of another type under "item" throws
                    // ClassCastException.
                    val item = bundle.get("item") as MessageUI?
                    if (item == null) {
                        throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
                    }
                    // Thread is nullable either way: an absent key and a key stored with null both
                    // give null.
                    val thread = if (bundle.containsKey("thread")) {
                        if (Parcelable::class.java.isAssignableFrom(ThreadUI::class.java) || Serializable::class.java.isAssignableFrom(ThreadUI::class.java)) {
                            bundle.get("thread") as ThreadUI?
                        } else {
                            throw UnsupportedOperationException("${ThreadUI::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                        }
                    } else {
                        null
                    }
                    return MessagesThreadDetailsArgs(item, thread)
                } else {
                    throw UnsupportedOperationException("${MessageUI::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
