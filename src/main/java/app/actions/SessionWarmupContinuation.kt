/*
 * Refreshes menus through the menus use case as a suspending step.
 */
package app.actions

suspend fun SyncController.sessionWarmupContinuation() {
    menusUseCase.refresh()
}
