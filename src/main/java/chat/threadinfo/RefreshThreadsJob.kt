/*
 * Asks listeners to refresh by emitting RefreshEvent on the view model's event bus.
 */
package chat.threadinfo

class RefreshThreadsJob(private val viewModel: ChatThreadViewModel) {
    suspend fun run() {
        viewModel.eventBus.emit(RefreshEvent)
    }
}
