package actions

/**
 * Carries out the [Action]s of a screen; [extra] is what the action needs besides itself, if
 * anything.
 */
fun interface ActionHandler {
    fun handle(action: Action, extra: Any?)
}
