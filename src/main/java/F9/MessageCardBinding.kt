package F9

import android.view.View

/**
 * The views of one notification-center message card (item_notification_center_message).
 * [kind] tells which layout the binding was built for.
 */
class MessageCardBinding(
    val root: View,
    val chipClassName: View,
    val chipStudents: View,
    val ivAuthorAvatar: View,
    val tvAttachmentsCount: View,
    val tvAuthor: View,
    val tvBadge: View,
    val tvContent: View,
    val tvParticipants: View,
    val tvTimestamp: View,
    val vDivider: View,
    val kind: Int
)
