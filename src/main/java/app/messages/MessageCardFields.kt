package app.messages

import com.branelor.notification.center.ui.models.AuthorUI
import com.branelor.notification.center.ui.models.MessageUI
import com.branelor.notification.center.ui.models.ParticipantUI
import com.branelor.notification.center.ui.models.WardUI

// The message card's names for the notification center's message fields.

/** A thread of more than two people, whose card lists its participants. */
val MessageUI.isGroup: Boolean get() = threadParticipants.size > 2

/** How many participants the card leaves out after the two it names. */
fun MessageUI.extraParticipants(): Int = (threadParticipants.size - 2).coerceAtLeast(0)

val MessageUI.content: String get() = body

val MessageUI.seen: Boolean get() = isRead

val MessageUI.publishedAt: String get() = date

val ParticipantUI.fullName: String get() = name

val AuthorUI.fullName: String get() = "$firstName $lastName".trim()
