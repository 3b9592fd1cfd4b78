package app.chat.messages

/**
 * Handles one event of an event view model: reads the event and passes each new state to emit.
 */
typealias EventHandler<E, S> = suspend (E, (S) -> Unit) -> Unit
