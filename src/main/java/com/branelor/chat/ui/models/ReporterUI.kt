package com.branelor.chat.ui.models

import java.io.Serializable

/**
 * The user who flagged a chat message.
 */
data class ReporterUI(
    val firstName: String,
    val friendlyId: String,
    val id: String,
    val lastName: String,
    val userId: String,
) : Serializable
