package user

import java.util.Locale

/**
 * The signed-in user: [title] identifies the user on the backend, [locale] is the user's language.
 */
data class AuthUser(
    val title: String,
    val locale: Locale,
)
