package outcome

/** The success of an outcome, under the name the chat flows import. */
typealias DataOutcome<T> = N7.SuccessOutcome<T>
