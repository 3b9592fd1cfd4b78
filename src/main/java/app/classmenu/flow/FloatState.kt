package app.classmenu.flow

/**
 * The class menu's sync step; ClassSyncContinuation, RosterContinuation and
 * RosterSyncContinuation hold its suspended state.
 */
interface FloatState {
    suspend fun sync(value: Any?): Any?
}
