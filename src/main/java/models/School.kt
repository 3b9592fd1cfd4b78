package models

/**
 * A school of the tenant; [flagged] marks it as one of the user's favourites.
 */
data class School(
    val id: Long,
    val name: String,
    val flagged: Boolean,
)
