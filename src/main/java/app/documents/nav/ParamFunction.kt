package app.documents.nav

/**
 * A one-argument function that takes a parameter value.
 */
interface ParamFunction : (Any?) -> Any?
