package com.branelor.submit.assignment.provider.repository.remote.api.models

/**
 * The new content of an assignment submission: its text and the ids of its attachments.
 */
data class UpdateSubmissionContentDTO(
    val id: String,
    val content: String,
    val attachments: List<String>,
)
