package streams

import com.branelor.attachments.provider.domain.models.Attachment

/**
 * A page of a class's stream, with the cursors of the pages before and after it (empty at either
 * end).
 */
data class StreamResponse(
    val items: List<StreamItem> = emptyList(),
    val previousCursor: String = "",
    val nextCursor: String = "",
)

/**
 * An entry of a class's classwork stream; [message] is the assignment that was posted.
 */
data class StreamItem(val message: StreamAssignment? = null)

/**
 * An assignment posted to a class's stream. [points] is what it is worth, [submission] the
 * student's work on it.
 */
data class StreamAssignment(
    val id: String,
    val title: String,
    val description: String,
    val attachments: List<Attachment>,
    val points: String?,
    val dueDate: String,
    val submission: StreamSubmission,
    val createdAt: String,
    val updatedAt: String,
    val tags: List<String>,
    val isPinned: Boolean,
    /** A Google Classroom assignment's links and the due text that the classroom gives; null for the others. */
    val links: List<String>? = null,
    val dueText: String? = null,
)

/**
 * The student's submission of an assignment, handed in at [submittedAt].
 */
data class StreamSubmission(
    val id: String,
    val isSubmitted: Boolean,
    val isReviewed: Boolean,
    val submittedAt: String,
)
