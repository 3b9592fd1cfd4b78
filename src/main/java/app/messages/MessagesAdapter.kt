/*
 * Paging list adapter that turns MessageUI items into message cards. onCreateViewHolder inflates
 * the card layout and looks up every required child view in a fixed order. It packs them into a
 * MessageCardBinding inside a MessageViewHolder. onBindViewHolder then fills those views from the
 * item at the bound position and wires the card's click to a MessageClickListener holding the
 * adapter, holder and item. Paging compares items through the shared ITEM_CALLBACK.
 */
package app.messages

import C9.MessageClickListener
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.ui.diff.MessageDiffCallback
import F9.MessageCardBinding
import notificationcenter.ui.viewmodel.MessagesViewModel
import Mh.ViewBinder
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.branelor.core.ui.customviews.TimeAgo
import com.branelor.notification.center.ui.models.MessageUI
import com.branelor.spartanburgsc.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import androidx.paging.PagingDataAdapter as NotificationsListAdapter
import app.ui.AvatarImageLoader
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import android.view.ViewGroup
import android.widget.TextView
import java.util.Locale

/**
 * ITEM_CALLBACK is cast to DiffUtil.ItemCallback when the adapter is constructed, so an object of
 * another type fails there, not later during diffing.
 */
class MessagesAdapter(
    val viewModel: MessagesViewModel
) : NotificationsListAdapter<MessageUI, ViewHolder>(ITEM_CALLBACK as DiffUtil.ItemCallback<MessageUI>) {

    /**
     * Every holder is expected to come from onCreateViewHolder, so the cast holds. When getItem
     * returns null, as paging does for a placeholder, nothing is rebound and the card keeps
     * whatever it showed before.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val vh = (holder as MessageViewHolder)
        val message = getItem(position)
        message?.let { m ->
            vh.binding.run {
                val card = root as MaterialCardView

                (tvParticipants as TextView).isVisible = m.isGroup
                (tvParticipants as TextView).text =
                    if (m.isGroup)
                        // With limit 2, only the first two names are printed, followed by the
                        // marker if more remain. Example: for A, B, C with extraParticipants() of
                        // 1, this gives "A, B, " plus the plus_participants text for 1. With two
                        // or fewer names, no marker is added.
                        m.threadParticipants.joinToString(
                            separator = ", ",
                            limit = 2,
                            truncated = if (m.extraParticipants() > 0)
                                card.context.getString(
                                    R.string.plus_participants,
                                    m.extraParticipants()
                                )
                            else {
                                ""
                            }
                        ) { it.fullName } else ""

                // The divider follows the same group check as the participants line, so both
                // appear or hide together.
                vDivider.isVisible = m.isGroup

                AvatarImageLoader.loadAvatar(ivAuthorAvatar as AppCompatImageView, m.author.avatarUrl, m.author.fullName)

                (tvAuthor as TextView).text = m.author.fullName

                (tvContent as TextView).text = m.content
                (tvContent as TextView).isVisible = !m.content.isNullOrEmpty()

                // getQuantityString picks the plural form from attachmentCount and also formats
                // the count into it. The text is built even for zero, but the view is then hidden.
                val attachmentsCountText = card.context.resources.getQuantityString(
                    R.plurals.attachment_count,
                    m.attachmentCount,
                    m.attachmentCount
                )

                (tvAttachmentsCount as TextView).text = attachmentsCountText
                (tvAttachmentsCount as TextView).isVisible =
                    m.attachmentCount > 0

                // isInvisible, unlike isVisible, keeps the badge's space in the layout when it is
                // hidden, so seen and unseen cards line up the same way.
                tvBadge.isInvisible = m.seen

                (tvTimestamp as TimeAgo).text = m.publishedAt

                // Capitalize the first letter of the relative time text
                var timestampText = (tvTimestamp as TimeAgo).text.toString()
                // The text is read back from the TimeAgo view after publishedAt is set, and only
                // its first character is uppercased with Locale.ROOT, so "yesterday" becomes
                // "Yesterday". The empty check keeps index 0 from throwing on blank text.
                if (timestampText.isNotEmpty()) {
                    timestampText = timestampText[0].toString().uppercase(Locale.ROOT) + timestampText.substring(1)
                }
                (tvTimestamp as TimeAgo).text = timestampText

                (chipClassName as Chip).text = card.context.getString(R.string.current_class, m.className)

                (chipStudents as Chip).text = card.context.getString(
                    R.string.current_student,
                    m.wards.joinToString(",") { it.fullName }
                )

                // A new listener is set on every bind, so a recycled card always reports the item
                // it currently shows, not an earlier one.
                card.setOnClickListener(MessageClickListener(vh.adapter, vh, m, 8))
            }
        }
    }

    /**
     * missingId is advanced just before each lookup. When the first lookup returns null, the
     * exception below names exactly that view. A holder is returned only if all ten child views
     * are found.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_notification_center_message, parent, false)
        // Id of the child view being looked up, reported if it is missing
        var missingId = R.id.chip_class_name
        // The nullable cast yields null only when the view is absent. A view present with a
        // different type throws ClassCastException here instead.
        val chipClassName = ViewBinder.findChildViewById(R.id.chip_class_name, view) as Chip?
        if (chipClassName != null) {
            missingId = R.id.chip_students
            val chipStudents = ViewBinder.findChildViewById(R.id.chip_students, view) as Chip?
            if (chipStudents != null) {
                missingId = R.id.iv_author_avatar
                val ivAuthorAvatar = ViewBinder.findChildViewById(R.id.iv_author_avatar, view) as AppCompatImageView?
                if (ivAuthorAvatar != null) {
                    missingId = R.id.tv_attachments_count
                    val tvAttachmentsCount = ViewBinder.findChildViewById(R.id.tv_attachments_count, view) as TextView?
                    if (tvAttachmentsCount != null) {
                        missingId = R.id.tv_author
                        val tvAuthor = ViewBinder.findChildViewById(R.id.tv_author, view) as TextView?
                        if (tvAuthor != null) {
                            missingId = R.id.tv_badge
                            // The badge and divider stay plain Views, because binding only changes
                            // their visibility.
                            val tvBadge: View? = ViewBinder.findChildViewById(R.id.tv_badge, view)
                            if (tvBadge != null) {
                                missingId = R.id.tv_content
                                val tvContent = ViewBinder.findChildViewById(R.id.tv_content, view) as TextView?
                                if (tvContent != null) {
                                    missingId = R.id.tv_participants
                                    val tvParticipants = ViewBinder.findChildViewById(R.id.tv_participants, view) as TextView?
                                    if (tvParticipants != null) {
                                        missingId = R.id.tv_timestamp
                                        val tvTimestamp = ViewBinder.findChildViewById(R.id.tv_timestamp, view) as TimeAgo?
                                        if (tvTimestamp != null) {
                                            missingId = R.id.v_divider
                                            val vDivider: View? = ViewBinder.findChildViewById(R.id.v_divider, view)
                                            if (vDivider != null) {
                                                // The inflated root must be a MaterialCardView, the
                                                // same type that the holder's constructor and
                                                // onBindViewHolder cast it to.
                                                val root = view as MaterialCardView
                                                return MessageViewHolder(
                                                    this,
                                                    MessageCardBinding(
                                                        root, chipClassName, chipStudents, ivAuthorAvatar,
                                                        tvAttachmentsCount, tvAuthor, tvBadge, tvContent,
                                                        tvParticipants, tvTimestamp, vDivider, 3
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id recorded in
        // missingId into its readable resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    companion object {
        @JvmField
        val ITEM_CALLBACK = MessageDiffCallback(7)
    }
}
