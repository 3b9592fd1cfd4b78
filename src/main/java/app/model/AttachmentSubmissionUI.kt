package app.model

/**
 * A student's submission of an assignment as it is sent back: its text and the ids of its
 * attachments.
 */
data class AttachmentSubmissionUI(
    val id: String,
    val content: String,
    val attachments: List<String>,
)
