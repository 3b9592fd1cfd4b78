package user

import java.util.Locale

/**
 * The signed-in user: [title] identifies the user on the backend, [locale] is the user's language.
 * [guardian] tells whether the user is a parent who follows their wards' classes.
 */
data class AuthUser(
    val title: String,
    val locale: Locale,
    val guardian: Boolean = false,
) {
    fun isParent(): Boolean = guardian
}
