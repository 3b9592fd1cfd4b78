package app.chat.messages

class SendActionCoroutine(val chatThreadViewModel: ChatThreadViewModel) : suspend (Il.y_2) -> Unit {

    /**
     * Each call hands one SendAction to actions.e, whatever the scope.
     */
    override suspend fun invoke(scope: Il.y_2) {
        chatThreadViewModel.actions.e(SendAction)
    }
}
