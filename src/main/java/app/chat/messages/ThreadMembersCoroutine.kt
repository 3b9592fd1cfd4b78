package app.chat.messages

import events.ChatUiEvent

class ThreadMembersCoroutine(
    val chatThreadViewModel: ChatThreadViewModel,
    val event: ChatUiEvent
) : suspend (Il.y_2) -> Unit {

    override suspend fun invoke(scope: Il.y_2) {
        // The event must be a ThreadMembersEvent. Any other ChatUiEvent fails the cast with
        // ClassCastException.
        chatThreadViewModel.actions.e(ThreadMembersAction((event as ThreadMembersEvent).payload))
    }
}
