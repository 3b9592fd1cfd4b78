/*
 * Wraps one MessageUI with value equality, so two instances are equal and hash alike exactly when
 * their messages are equal.
 */
package app.chat.messages

import com.branelor.chat.ui.models.MessageUI
import app.mapping.ChatMapper

class OpenFailedMessageOptions(val message: MessageUI) : ChatMapper() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenFailedMessageOptions) return false

        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        return message.hashCode()
    }

    override fun toString(): String = "OpenFailedMessageOptions(message=$message)"
}
