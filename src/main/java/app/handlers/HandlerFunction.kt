package app.handlers

/**
 * A one-argument function that handles a value.
 */
interface HandlerFunction : (Any?) -> Any?
