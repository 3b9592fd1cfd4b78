/*
 * Holds one notification's message text and its date, both as strings.
 */
package app.notification

data class NotificationUI(
    val message: String,
    val date: String
)
