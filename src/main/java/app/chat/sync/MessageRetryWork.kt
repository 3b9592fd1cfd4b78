/*
 * Retries sending one stored message from a worker. It reads the id from the worker's input, loads
 * the message, then saves, sends and syncs it. It then waits up to ten seconds for the
 * repository's state flow to publish a message with the same delivery id. If the wait times out,
 * or any step throws, the message is stored with state 2 and synced again, and the work reports
 * failure.
 */
package app.chat.sync

import androidx.work.ListenableWorker
import app.chat.flow.UserRepository
import com.branelor.chat.provider.domain.models.Message
import com.branelor.chat.ui.worker.MessageThreadWorker
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.cancellation.CancellationException

class MessageRetryWork(private val worker: MessageThreadWorker) {
    suspend fun run(): Any {
        val repository: UserRepository = worker.repository
        val messageId = worker.inputData.getString("message_id") ?: ""
        val message: Message = repository.getMessage(messageId)
        try {
            repository.saveMessage(message)
            repository.sendMessage(message, true)
            repository.syncMessage(message)
            // 10000 ms is ten seconds. Running out of time throws TimeoutCancellationException,
            // which the catch below treats as a failed send. On success, whatever the block yields
            // is returned as the work result.
            return withTimeout(10000) {
                // Waits until the repository publishes a message with the same delivery id
                Ll.n_2.q(
                    Ll.k_2(
                        4,
                        DeliveryFilterFlow(Ll.Y_2(worker.repository.stateFlow, 0), message, 0)
                    )
                )
            }
        } catch (e: Exception) {
            // The worker's own cancellation is passed on; it is no failure of the message.
            if (e is CancellationException && e !is TimeoutCancellationException) throw e
            // The message is marked by saving a copy with state 2. The copy is then synced, so
            // readers of the repository see the changed state.
            val o = message.copy(state = 2)
            repository.saveMessage(o)
            repository.syncMessage(o)
            return ListenableWorker.Result.Failure()
        }
    }
}
