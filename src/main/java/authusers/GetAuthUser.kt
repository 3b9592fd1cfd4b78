package authusers

import auth.ChatState
import kotlinx.coroutines.flow.Flow
import outcome.Outcome

/**
 * Emits the outcome of loading the signed-in user, and again whenever it changes.
 */
fun interface GetAuthUser {
    fun observe(): Flow<Outcome<ChatState>>
}
