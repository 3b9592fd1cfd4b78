package stream

/**
 * A live stream: where it plays from, its title and its channel.
 */
data class StreamInfo(
    val source: String,
    val title: String,
    val channel: StreamChannel,
)

/**
 * The channel a live stream belongs to.
 */
data class StreamChannel(
    val name: String,
)
