package streamtypes

/** The kinds of rooms stream. */
enum class StreamType {
    STREAM,
}
