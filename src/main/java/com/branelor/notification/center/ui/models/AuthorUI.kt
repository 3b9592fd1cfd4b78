package com.branelor.notification.center.ui.models

/** The author of an announcement or message as the notification center shows it. */
data class AuthorUI(val id: String, val firstName: String, val lastName: String, val avatarUrl: String?)
