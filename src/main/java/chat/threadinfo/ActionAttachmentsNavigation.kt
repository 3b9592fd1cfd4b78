/*
 * Describes a navigation action from the thread info screen to the attachments screen; each read
 * of arguments builds a new Bundle holding the thread id under the "threadId" key.
 */
package chat.threadinfo

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.spartanburgsc.R

data class ActionAttachmentsNavigation(
    public val threadId: String
) : NavDirections {
    override val actionId: Int = R.id.action_threadInfoFragment_to_messagesThreadAttachmentsFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("threadId", this.threadId)
            return result
        }

    override fun toString(): String =
        "ActionThreadInfoFragmentToMessagesThreadAttachmentsFragment(threadId=$threadId)"
}
