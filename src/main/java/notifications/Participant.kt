package notifications

/** A member of a message's conversation and their role in it. */
data class Participant(val id: String, val name: String, val role: String)
