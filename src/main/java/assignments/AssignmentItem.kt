package assignments

import com.branelor.attachments.ui.models.AttachmentUI
import java.util.Calendar

/**
 * An assignment row of the classwork list. [grade] is the points the assignment is worth,
 * [statusInfo] the state of the student's submission. [links] and [dueText] are set for Google
 * Classroom assignments only: their links, and the due text that the classroom gives.
 */
data class AssignmentItem(
    val assignmentId: String,
    val title: String,
    val description: String,
    val attachments: List<AttachmentUI>,
    val grade: String?,
    val dueDate: Calendar,
    val isOverdue: Boolean,
    val statusInfo: AssignmentSummary,
    val createdAt: String,
    val updatedAt: String,
    val tags: List<String>,
    val isPinned: Boolean,
    val links: List<String> = emptyList(),
    val dueText: String = "",
) {
    /** A submission handed in and not yet reviewed can still be changed. */
    fun canEdit(): Boolean = statusInfo.status == AssignmentStatus.NEEDS_REVIEW
}

/**
 * The state of the student's submission [submissionId] of an assignment, handed in at
 * [submittedAt].
 */
data class AssignmentSummary(
    val submissionId: String,
    val status: AssignmentStatus,
    val submittedAt: Calendar,
)

/** Where a student's submission of an assignment stands. */
enum class AssignmentStatus {
    NOT_SUBMITTED,
    NEEDS_REVIEW,
    REVIEWED,
}

/** The submission states under the name the classwork pages use. */
typealias SubmissionStatus = AssignmentStatus
