/*
 * Applies a ThreadInfoState to the fragment's views: card visibility, the translate switch, the
 * member list and the group labels.
 */
package chat.threadinfo

import android.view.View
import com.branelor.chat.ui.threadinfo.ThreadInfoFragment
import com.branelor.spartanburgsc.R

fun ThreadInfoFragment.ThreadInfoStateRenderer(state: ThreadInfoState) {
    val b = binding
    b.cardAttachments.visibility =
        if (state.isCardAttachmentsVisible) View.VISIBLE else View.GONE
    b.cardTranslateOption.visibility =
        if (state.showTranslateToggle) View.VISIBLE else View.GONE
    // A null threadUI leaves the switch unchecked.
    b.translateSwitch.isChecked = state.threadUI?.translateMessages ?: false

    val showMembers = state.threadUI?.isGroupChat() ?: false
    b.cardMembers.visibility =
        if (showMembers) View.VISIBLE else View.GONE
    // A null or empty participants list hides the member list, while the members card follows
    // isGroupChat alone.
    val hasParticipants = state.participants?.isNotEmpty() ?: false
    b.rvMembers.visibility = if (hasParticipants) View.VISIBLE else View.GONE
    // With null participants, the adapter and the count text keep their previous values.
    state.participants?.let { list ->
        participantsAdapter.submitList(list)
        b.tvParticipants.text =
            getString(R.string.thread_participants, list.size)
    }
    b.tvGroupType.text =
        if (state.threadUI?.threadType == "THREAD_TYPE_BROADCAST") getString(R.string.broadcast_group)
        else getString(R.string.group_chat)
}
