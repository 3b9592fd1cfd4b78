package c6

import java.util.Locale

/**
 * The rooms chat's state as the splash sees it: reset after a new terms-of-use version, ready once
 * the chat knows the user's language.
 */
data class ChatState(
    val isReset: Boolean,
    val isReady: Boolean,
    val locale: Locale,
)
