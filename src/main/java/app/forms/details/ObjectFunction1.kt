package app.forms.details

/**
 * A one-argument function over any value.
 */
interface ObjectFunction1 : (Any?) -> Any?
