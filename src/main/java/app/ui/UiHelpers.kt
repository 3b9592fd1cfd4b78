/*
 * Maps domain announcement, message and attachment models to their UI models, and adds two small
 * UI utilities: a guard that shows one instruction dialog at a time and a main-thread check. The
 * mappers copy fields and nest the author, ward and participant conversions inside run blocks, so
 * each nested block reads its own receiver's properties. Everything sits in a JvmStatic companion,
 * so callers never need a UiHelpers instance.
 */
package app.ui

import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.branelor.attachments.provider.domain.models.Attachment
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.core.ui.InstructionDialog
import com.branelor.notification.center.ui.models.AnnouncementUI
import com.branelor.notification.center.ui.models.AuthorUI
import com.branelor.notification.center.ui.models.MessageUI
import com.branelor.notification.center.ui.models.ParticipantUI
import com.branelor.notification.center.ui.models.WardUI
import com.branelor.spartanburgsc.R
import notifications.Announcement
import notifications.Message

/**
 * The companion functions ignore kind.
 */
class UiHelpers(private val kind: Int) {
    companion object {
        @JvmStatic
        fun toAttachmentUi(attachment: Attachment) =
            attachment.run {
                // Most fields copy one-to-one, but the UI flag isVo takes the attachment's
                // isFlagged value.
                AttachmentUI(
                    id = id,
                    publicUrl = publicUrl,
                    fileName = fileName,
                    mimeType = mimeType,
                    isVo = isFlagged,
                    thumbnail = thumbnail,
                    altText = altText
                )
            }

        @JvmStatic
        fun toAnnouncementUi(announcement: Announcement) =
            announcement.run {
                // isRead is filled from pinned, markCount from count and threadId from link, so
                // these UI names differ from the source fields.
                AnnouncementUI(
                    id = id,
                    title = title,
                    message = message,
                    date = date,
                    author = author.run {
                        // Inside this run the receiver is the author, so id here is the author's
                        // id, not the announcement's.
                        AuthorUI(
                            id = id,
                            firstName = firstName,
                            lastName = lastName,
                            avatarUrl = avatarUrl
                        )
                    },
                    wards = wards.map {
                        // Wards keep their order, and an empty list yields an empty list of
                        // WardUI.
                        it.run {
                            WardUI(
                                id = id,
                                name = name,
                                type = type,
                                code = code,
                                status = status
                            )
                        }
                    },
                    isRead = pinned,
                    markCount = count,
                    threadId = link
                )
            }

        @JvmStatic
        fun toMessageUi(message: Message) =
            message.run {
                // className repeats the message title, so both UI fields carry the same text.
                MessageUI(
                    id = id,
                    title = title,
                    body = body,
                    date = date,
                    author = author.run {
                        AuthorUI(
                            id = id,
                            firstName = firstName,
                            lastName = lastName,
                            avatarUrl = avatarUrl
                        )
                    },
                    wards = wards.map {
                        it.run {
                            WardUI(
                                id = id,
                                name = name,
                                type = type,
                                code = code,
                                status = status
                            )
                        }
                    },
                    participants = participants.map {
                        // Each participant keeps only its id, name and role.
                        it.run {
                            ParticipantUI(
                                id = id,
                                name = name,
                                role = role
                            )
                        }
                    },
                    className = title,
                    isRead = isRead,
                    priority = priority,
                    threadId = threadId,
                    url = url
                )
            }

        @JvmStatic
        fun showInstructionDialog(
            fragmentManager: FragmentManager,
            title: String,
            message: String,
            positiveActionTextId: Int? = null,
            negativeActionTextId: Int? = null,
            onActionPressed: () -> Unit = {},
            onCancelPressed: () -> Unit = {},
        ) {
            // The tag is the class simple name and every call shares it, so at most one dialog
            // from here is added at a time. A call made while one is added is dropped along with
            // its callbacks. A fragment found under the tag that is not added does not block a new
            // one.
            val simpleName = UiHelpers::class.java.simpleName
            // Only show the dialog when it is not already added under this tag
            if (fragmentManager.findFragmentByTag(simpleName)
                    ?.isAdded != true
            ) {
                val instructionDialog = InstructionDialog()
                // The style is set before show so that the frameless DialogTheme applies when the
                // dialog is created.
                instructionDialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogTheme)
                instructionDialog.onCancelPressed = onCancelPressed
                instructionDialog.onActionPressed = onActionPressed
                instructionDialog.instruction = title
                instructionDialog.message = message
                // The action label comes from positiveActionTextId, defaulting to R.string.got_it;
                // negativeActionTextId becomes the cancel label and may stay null.
                instructionDialog.actionTextId = positiveActionTextId ?: R.string.got_it
                instructionDialog.cancelTextId = negativeActionTextId
                // Back presses and touches outside the dialog do not dismiss it.
                instructionDialog.isCancelable = false
                instructionDialog.show(fragmentManager, simpleName)
            }
        }

        @JvmStatic
        fun isMainThread(): Boolean {
            // On a thread without a Looper, myLooper is null, which compares unequal to the main
            // looper and yields false.
            return Looper.myLooper() == Looper.getMainLooper()
        }
    }
}
