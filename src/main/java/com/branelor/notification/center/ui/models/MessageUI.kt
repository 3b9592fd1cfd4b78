package com.branelor.notification.center.ui.models

/**
 * A message as the notification center shows it; it belongs to a chat thread.
 */
data class MessageUI(val chatThreadId: String)
