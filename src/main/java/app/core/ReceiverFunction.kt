package app.core

/**
 * A one-argument function that receives a value.
 */
interface ReceiverFunction : (Any?) -> Any?
