package items

/** An item of a chat list of which the chat flows read only the id. */
data class TimedItem(val id: String)
