package app.forms.details

/**
 * A one-argument function whose argument the body casts to the type it expects.
 */
interface TypedFunction1 : (Any?) -> Any?
