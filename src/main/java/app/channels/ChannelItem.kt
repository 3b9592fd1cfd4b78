package app.channels

/**
 * A channel in a list of channels.
 */
data class ChannelItem(val id: String)
