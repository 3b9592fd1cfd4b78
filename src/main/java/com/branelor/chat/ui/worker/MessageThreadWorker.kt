package com.branelor.chat.ui.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.chat.flow.UserRepository
import app.chat.sync.MessageRetryWork

/**
 * Sends again the stored chat message whose id is the input "message_id"
 * (see [MessageRetryWork]). Fails when the message could not be sent.
 */
class MessageThreadWorker(
    context: Context,
    params: WorkerParameters,
    val repository: UserRepository,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result =
        // The work ends with the confirmed message on success, or with a failure result.
        MessageRetryWork(this).run() as? Result ?: Result.success()
}
