package notifications

/** A student an announcement or message is about. */
data class Ward(val id: String, val name: String, val type: String, val code: String, val status: String)
