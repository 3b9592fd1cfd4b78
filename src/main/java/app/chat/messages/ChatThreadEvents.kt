package app.chat.messages

import app.common.Action
import events.ChatUiEvent

/** Asks the screen to show the options of the failed message [messageId]. */
data class OpenFailedMessageEvent(val messageId: String)

/** The failed message's options were closed. */
object FailedMessageDismissedEvent

/** The user asked for the members of the thread [payload] (its id). */
data class ThreadMembersEvent(val payload: String) : ChatUiEvent

/** Shows the members of the thread [payload] (its id). */
data class ThreadMembersAction(val payload: String) : Action
