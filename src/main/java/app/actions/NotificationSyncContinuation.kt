/*
 * Triggers a badge update from within a SyncController suspend context.
 */
package app.actions

suspend fun SyncController.notificationSyncContinuation() {
    updateBadges.update()
}
