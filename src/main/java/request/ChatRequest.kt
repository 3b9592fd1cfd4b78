package request

/** The result of a load, of any data type, under the name the chat flows import. */
typealias ChatRequest = result.Outcome<*>
