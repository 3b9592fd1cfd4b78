package streams

/**
 * A live stream ready to play: where it plays from, its title and its channel's name.
 */
data class StreamLoaded(
    val source: String,
    val title: String,
    val channelName: String,
)

/**
 * A live stream that could not be loaded, with what went wrong.
 */
data class StreamError(
    val message: String,
)
