/*
 * Refreshes chat threads with the token from the supplied session data.
 */
package app.actions

import session.UserSession

suspend fun SyncController.tokenRefreshContinuation(requestData: UserSession) {
    chatThreads.refresh(requestData.token)
}
