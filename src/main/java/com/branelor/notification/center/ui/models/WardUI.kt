package com.branelor.notification.center.ui.models

/** A student named by an announcement or message, as the notification center shows it. */
data class WardUI(val id: String, val name: String, val type: String, val code: String, val status: String) {
    val userId: String get() = id

    val fullName: String get() = name

    /** The first word of [name]. */
    val firstName: String get() = name.substringBefore(' ')
}
