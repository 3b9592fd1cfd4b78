package app.classes.models

/**
 * The class a chat thread belongs to, as the chat screens use it. [roomId] and [buildingId] are
 * reported to analytics; an empty [buildingId] is left out.
 */
data class ClassDetailsUI(
    val id: String = "",
    val roomId: String = "",
    val name: String = "",
    val type: String = "",
    val buildingId: String = "",
)
