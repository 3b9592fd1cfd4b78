package chatstatus

/**
 * The chat data that the chat flows read two flags from: some of them turn [primaryFlag] alone
 * into a true/false value, one takes either flag.
 */
data class ChatStatus(val primaryFlag: Boolean, val secondaryFlag: Boolean)
