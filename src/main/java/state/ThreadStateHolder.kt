package state

/**
 * The chat thread screen's header views, as its lifecycle collector names them.
 */
typealias ThreadStateHolder = app.binding.ThreadStateHolder
