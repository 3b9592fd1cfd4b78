package app.auth.model

/**
 * A way to reach the user that the account holds, such as a phone number for alerts.
 */
data class Contact(
    val id: String,
    val type: String,
    val value: String,
    val label: String?,
    val verified: Boolean,
)

/**
 * A phone number the user adds to the account: [value] is the number, [label] its name.
 */
data class ContactUser(
    val value: String,
    val label: String?,
)
