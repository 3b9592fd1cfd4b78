package app.ui

import com.branelor.attachments.provider.domain.models.Attachment

/**
 * A student's submission of an assignment: its comment and its attachments.
 */
data class AttachmentSubmission(
    val id: String,
    val comment: String,
    val attachments: List<Attachment>,
)
