package streams

/** The tabs of the classwork list: assignments as created, and the ones handed in. */
enum class ClassworkFilter {
    FILTER_CREATED,
    FILTER_SUBMITTED,
}
