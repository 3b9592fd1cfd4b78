package com.branelor.notification.center.ui.models

/** A conversation member as the notification center shows it. */
data class ParticipantUI(val id: String, val name: String, val role: String) {
    val userId: String get() = id

    /** The first word of [name]. */
    val firstName: String get() = name.substringBefore(' ')

    /** [name] after its first word; empty for a one-word name. */
    val lastName: String get() = name.substringAfter(' ', "")
}
