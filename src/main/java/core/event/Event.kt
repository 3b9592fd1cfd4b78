package core.event

/**
 * A one-time event with its value and whether it was consumed; the same as the splash's
 * ClickEvent.
 */
typealias Event<T> = c7.ClickEvent<T>
