/*
 * Immutable thread info screen state; every field defaults to null or false, so ThreadInfoState()
 * hides the translate and attachments cards until values arrive.
 */
package chat.threadinfo

import com.branelor.chat.ui.models.ThreadUI

data class ThreadInfoState(
    val threadUI: ThreadUI? = null,
    val threadId: String? = null,
    val participants: List<GroupParticipantUI>? = null,
    val showTranslateToggle: Boolean = false,
    val isCardAttachmentsVisible: Boolean = false
) {
    override fun toString(): String =
        "State(threadUI=$threadUI, threadId=$threadId, participants=$participants, " +
            "showTranslateToggle=$showTranslateToggle, isCardAttachmentsVisible=$isCardAttachmentsVisible)"
}
