package models

/**
 * A section of the menu, shown by its [name].
 */
data class Section(
    val id: Long,
    val name: String,
)
