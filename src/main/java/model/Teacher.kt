package model

/**
 * A teacher of the open class.
 */
data class Teacher(
    val id: String,
    val firstName: String,
    val lastName: String,
    val avatarUrl: String?,
) {
    /** First and last name joined by a space, without blanks at the ends. */
    fun fullName(): String = "$firstName $lastName".trim()
}
