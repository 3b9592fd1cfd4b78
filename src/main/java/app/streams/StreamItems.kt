package app.streams

import com.branelor.attachments.ui.models.AttachmentUI

/**
 * A post of the class stream as the list shows it.
 */
sealed interface HeaderItem {
    val id: String
}

/**
 * The author of a stream post as the list shows it.
 */
data class AuthorItem(
    val name: String,
    val imageUrl: String,
)

/**
 * An announcement of the class stream. [postType] names the thread it was posted in.
 */
data class AnnouncementItem(
    override val id: String,
    val title: String,
    val author: AuthorItem,
    val description: String,
    val timeStamp: String,
    val datePosted: String,
    val attachments: List<AttachmentUI>,
    val link: String,
    val postType: String = "",
    val tags: List<String>,
    val isPinned: Boolean,
) : HeaderItem

/**
 * An assignment of the class stream.
 */
data class AssignmentItem(
    override val id: String,
    val title: String,
    val author: AuthorItem,
    val description: String,
    val timeStamp: String,
    val datePosted: String,
    val attachments: List<AttachmentUI>,
    val subject: String,
    val className: String,
    val dueDate: String,
    val isOverdue: Boolean,
    val status: AssignmentStatusUi,
    val rubric: String?,
) : HeaderItem

/**
 * The student's work on an assignment: [subtitle] in words and [type] for its badge.
 */
data class AssignmentStatusUi(
    val subtitle: String,
    val type: SubmissionStatus,
)

enum class SubmissionStatus {
    NOT_SUBMITTED,
    NEEDS_REVIEW,
    REVIEWED,
}
