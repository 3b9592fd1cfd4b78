package app.event

/**
 * A one-time event held in screen state: triggered until the screen has acted on it.
 */
sealed interface StateEvent {
    data object Triggered : StateEvent

    data object Consumed : StateEvent
}
