package app.core

/**
 * The coroutine dispatchers, as the chat screens name them.
 */
typealias DispatchersProvider = app.dispatchers.DispatchersProvider
