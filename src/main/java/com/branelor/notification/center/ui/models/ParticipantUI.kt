package com.branelor.notification.center.ui.models

/** A conversation member as the notification center shows it. */
data class ParticipantUI(val id: String, val name: String, val role: String)
