package com.branelor.chat.ui.models

/**
 * A chat message as the thread shows it.
 */
data class MessageUI(val id: String)
