package app.domain

/**
 * A stored item as the app uses it.
 */
data class Entity(
    val id: String,
    val title: String,
    val enabled: Boolean,
    val timestamp: Long,
)
