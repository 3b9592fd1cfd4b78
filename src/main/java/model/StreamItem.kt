package model

import com.branelor.attachments.ui.models.AttachmentUI
import java.util.Locale

/**
 * An assignment post of a class stream: the assignment [assignmentId], the student's [submission]
 * and whether the assignment is closed to submissions.
 */
class StreamItem(
    id: String,
    language: Locale,
    val assignmentId: String,
    val submission: Submission,
    private val closed: Boolean,
    title: String = "",
    text: String = "",
    attachments: List<AttachmentUI> = emptyList(),
) : HeaderItem(id, language, title, text, attachments) {
    fun isClosed(): Boolean = closed
}

/** The student's submission of an assignment, in [status]. */
data class Submission(val status: StreamStatus)

enum class StreamStatus {
    NOT_SUBMITTED,
    NEEDS_REVIEW,
    REVIEWED,
}
