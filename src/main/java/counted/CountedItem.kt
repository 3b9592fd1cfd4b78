package counted

/** An unread count, under the name the chat flows import. */
typealias CountedItem = counters.CountedItem
