package outcome

/**
 * The failure of an outcome, under the name the chat flows import (a success holding an empty list
 * is turned into one).
 */
typealias EmptyOutcome = N7.FailureOutcome
