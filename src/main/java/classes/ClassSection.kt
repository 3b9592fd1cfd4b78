package classes

/**
 * The class the user has open: its [id] and the [roomId] and [buildingId] it belongs to.
 * An empty [id] means no class is chosen yet.
 */
data class ClassSection(
    val id: String = "",
    val roomId: String = "",
    val buildingId: String = "",
)
