/*
 * Uploads the session's class ids through the class selection repository.
 */
package app.actions

import session.UserSession

suspend fun SyncController.listUploadContinuation(items: UserSession) {
    classSelection.repository.upload(items.classIds)
}
