package com.branelor.chat.ui.models

/**
 * A user who can receive a chat message. [isSelected] marks the recipients picked for a new
 * thread; it is part of equality, so a new pick makes a new list.
 */
data class RecipientUI(val userId: String, val name: String = "", var isSelected: Boolean = false)
