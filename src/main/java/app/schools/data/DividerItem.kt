package app.schools.data

/**
 * A school as a row of the schools menu: [isFavourite] marks one of the user's favourites,
 * [smsOpted] one whose announcements the user gets by SMS.
 */
data class DividerItem(
    val id: Long,
    val name: String?,
    val imageUrl: String?,
    val isFavourite: Boolean,
    val smsOpted: Boolean = false,
)

/**
 * The backend's school as a menu row, marked when it is one of the user's favourites; the school
 * list gives no logo.
 */
val app.schools.api.SchoolDTO.asSchoolModel: DividerItem
    get() = DividerItem(id, name, null, favourite == true)
