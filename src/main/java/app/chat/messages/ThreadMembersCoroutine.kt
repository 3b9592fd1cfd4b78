/*
 * Emits a ThreadMembersAction with the event's payload; an event that is not a ThreadMembersEvent
 * fails the cast with ClassCastException.
 */
package app.chat.messages

import events.ChatUiEvent
import kotlinx.coroutines.CoroutineScope

class ThreadMembersCoroutine(
    val chatThreadViewModel: ChatThreadViewModel,
    val event: ChatUiEvent
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        chatThreadViewModel.actions.emit(ThreadMembersAction((event as ThreadMembersEvent).payload))
    }
}
