package app.chat.state

/**
 * The translation banner of the chat screen: what it shows ([value]) and whether it is shown.
 */
data class TranslateBannerState(val value: Any, val isVisible: Boolean)
