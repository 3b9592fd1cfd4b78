/*
 * Identifies the user to the feature-flag client with client and entity-type attributes, reloads
 * chat state, passes the outcome to handleOutcome, then loads flagged messages.
 */
package app.actions

import app.chat.ChatState
import callbacks.CallbackAction
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.LDValue
import results.handleOutcome
import session.UserSession

suspend fun SyncController.identifyContextContinuation(userContext: ChatState, clientData: UserSession) {
    val userId = userContext.userId
    val clientId = clientData.clientId
    val entityType = userContext.entityType
    // The feature-flag context carries the client and entity type as attributes.
    val context = LDContext.builder(userId)
        .set("client_id", LDValue.of(clientId))
        .set("entity_type", LDValue.of(entityType))
        .build()
    roomsFlags.remoteDataSource.client.identify(context)
    val outcome = chatStateStream.load()
    // The LambdaSwitchAction passed here is kind 0, which turns roomsFlags off when handleOutcome
    // invokes it.
    handleOutcome(outcome, CallbackAction(16, this, userContext), LambdaSwitchAction(0, this))
    flaggedMessagesStream.load()
}
