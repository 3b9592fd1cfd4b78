package models

/**
 * A school of the tenant; [flagged] marks it as one of the user's favourites. [address] is its
 * postal address, when the backend gives one.
 */
data class School(
    val id: Long,
    val name: String,
    val flagged: Boolean,
    val address: String? = null,
)
