package outcome

/** The success of an outcome, under the name the paging sources import. */
typealias SuccessOutcome<T> = N7.SuccessOutcome<T>
