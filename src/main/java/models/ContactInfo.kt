package models

/**
 * A phone number to verify, with the name of the person it belongs to.
 */
data class ContactInfo(
    val phoneNumber: String,
    val contactName: String?,
)
