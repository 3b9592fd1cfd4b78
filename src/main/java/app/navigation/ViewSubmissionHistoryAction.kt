/*
 * Describes the navigation action to the submission history screen: its actionId and a Bundle with
 * the three keys that SubmissionHistoryFragmentArgs.fromBundle reads back. Each access to
 * arguments builds a new Bundle. The getter picks putParcelable or putSerializable from
 * SubmissionUI's declared type, and equality and hashing cover all three fields.
 */
package app.navigation

import androidx.navigation.NavDirections
import com.branelor.spartanburgsc.R
import com.branelor.submit.assignment.SubmissionUI

class ViewSubmissionHistoryAction(
    val submission: SubmissionUI,
    val assignmentDueDate: String,
    val assignmentMaxPoints: String,
) : NavDirections {
    override val actionId: Int
        get() = R.id.viewSubmissionHistory

    override val arguments: android.os.Bundle
        get() = android.os.Bundle().apply {
            // Parcelable is checked first, so a type that implements both interfaces is stored as
            // Parcelable.
            if (android.os.Parcelable::class.java.isAssignableFrom(SubmissionUI::class.java)) {
                putParcelable("submission", submission as android.os.Parcelable?)
            } else if (java.io.Serializable::class.java.isAssignableFrom(SubmissionUI::class.java)) {
                putSerializable("submission", submission as java.io.Serializable?)
            } else {
                // The class check gives the same answer on every call, so every read of arguments
                // throws here when SubmissionUI implements neither interface.
                throw UnsupportedOperationException(
                    "${SubmissionUI::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )
            }
            putString("assignmentDueDate", assignmentDueDate)
            putString("assignmentMaxPoints", assignmentMaxPoints)
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewSubmissionHistoryAction) return false
        if (submission != other.submission) return false
        if (assignmentDueDate != other.assignmentDueDate) return false
        if (assignmentMaxPoints != other.assignmentMaxPoints) return false
        return true
    }

    override fun hashCode(): Int {
        var result = submission.hashCode()
        result = 31 * result + assignmentDueDate.hashCode()
        result = 31 * result + assignmentMaxPoints.hashCode()
        return result
    }

    /**
     * This label drops "Action" from the class name.
     */
    override fun toString(): String =
        "ViewSubmissionHistory(submission=$submission, " +
            "assignmentDueDate=$assignmentDueDate, assignmentMaxPoints=$assignmentMaxPoints)"
}
