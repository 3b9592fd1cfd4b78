/*
 * Navigation action from the behavior screen to a messages thread, carrying the ThreadUI under the
 * key thread; equality and hash depend only on that thread.
 */
package app.behavior.ui

import android.os.Bundle
import android.os.Parcelable
import com.branelor.chat.ui.models.ThreadUI
import com.branelor.spartanburgsc.R
import java.io.Serializable
import androidx.navigation.NavDirections

class ToMessagesThreadAction(val thread: ThreadUI) : NavDirections {
    override val actionId: Int = R.id.action_behaviorFragment_to_messagesThreadFragment
    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // The Bundle is rebuilt on every read; Parcelable is tried before Serializable, and a
            // ThreadUI that is neither throws UnsupportedOperationException when arguments is
            // read.
            if (Parcelable::class.java.isAssignableFrom(ThreadUI::class.java)) {
                bundle.putParcelable("thread", this.thread as Parcelable)
                return bundle
            } else if (Serializable::class.java.isAssignableFrom(ThreadUI::class.java)) {
                bundle.putSerializable("thread", this.thread as Serializable)
                return bundle
            } else {
                throw UnsupportedOperationException(ThreadUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }

    /**
     * Two actions are equal when their threads are equal, matching hashCode, so actions for the
     * same thread compare equal regardless of instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ToMessagesThreadAction) {
            return false
        }
        if (this.thread != other.thread) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return this.thread.hashCode()
    }

    override fun toString(): String {
        return "ActionBehaviorFragmentToMessagesThreadFragment(thread=" + this.thread + ")"
    }
}
