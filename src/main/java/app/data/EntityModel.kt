package app.data

/**
 * A stored item as the data layer holds it.
 */
data class EntityModel(
    val id: String,
    val title: String,
    val enabled: Boolean,
    val timestamp: Long,
)
