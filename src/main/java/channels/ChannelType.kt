package channels

/**
 * The kinds of rooms stream, under the name LambdaSwitchAction gives them.
 */
typealias ChannelType = streamtypes.StreamType
