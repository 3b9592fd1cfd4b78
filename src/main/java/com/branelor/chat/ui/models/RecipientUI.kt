package com.branelor.chat.ui.models

/**
 * A user who can receive a chat message.
 */
data class RecipientUI(val userId: String)
