package models

/**
 * A school of the tenant; [flagged] marks it as one of the user's favourites. [address] is its
 * postal address, when the backend gives one; [sections] are its home-screen entries.
 */
data class School(
    val id: Long,
    val name: String,
    val flagged: Boolean,
    val address: String? = null,
    val sections: List<Any> = emptyList(),
)
