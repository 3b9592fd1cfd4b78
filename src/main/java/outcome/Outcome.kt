package outcome

/** The outcome of a request, under the name its callers import. */
typealias Outcome<T> = N7.Outcome<T>
