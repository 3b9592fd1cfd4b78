/*
 * Holds the three navigation arguments for the submission history screen and rebuilds them from a
 * Bundle. fromBundle checks submission, then assignmentDueDate, then assignmentMaxPoints. For each
 * one it throws IllegalArgumentException when the key is missing or its value is null. It throws
 * UnsupportedOperationException when SubmissionUI is neither Parcelable nor Serializable. Equality
 * and hashing cover all three fields, so instances built from equal values compare equal.
 */
package app.navigation

import androidx.navigation.NavArgs
import com.branelor.submit.assignment.SubmissionUI

class SubmissionHistoryFragmentArgs(
    val submission: SubmissionUI,
    val assignmentDueDate: String,
    val assignmentMaxPoints: String,
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubmissionHistoryFragmentArgs) return false
        if (submission != other.submission) return false
        if (assignmentDueDate != other.assignmentDueDate) return false
        if (assignmentMaxPoints != other.assignmentMaxPoints) return false
        return true
    }

    /**
     * Combines the field hashes with multiplier 31 in the same order equals uses; field hashes 1,
     * 2 and 3 give (1*31+2)*31+3 = 1026.
     */
    override fun hashCode(): Int {
        var result = submission.hashCode()
        result = 31 * result + assignmentDueDate.hashCode()
        result = 31 * result + assignmentMaxPoints.hashCode()
        return result
    }

    override fun toString(): String =
        "SubmissionHistoryFragmentArgs(submission=$submission, " +
            "assignmentDueDate=$assignmentDueDate, assignmentMaxPoints=$assignmentMaxPoints)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: android.os.Bundle): SubmissionHistoryFragmentArgs {
            // Set before any read so that a Parcelable or Serializable SubmissionUI is
            // unmarshalled with this class's loader.
            bundle.classLoader = SubmissionHistoryFragmentArgs::class.java.classLoader
            val submission: SubmissionUI?
            if (!bundle.containsKey("submission")) {
                throw IllegalArgumentException(
                    "Required argument \"submission\" is missing and does not have an android:defaultValue"
                )
            }

            val assignmentDueDate: String?
            if (android.os.Parcelable::class.java.isAssignableFrom(SubmissionUI::class.java) ||
                java.io.Serializable::class.java.isAssignableFrom(SubmissionUI::class.java)
            ) {
                // A key that is present but mapped to null passes this cast and is rejected by the
                // null check that follows.
                submission = bundle.get("submission") as SubmissionUI?
            } else {
                throw UnsupportedOperationException(
                    "${SubmissionUI::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )
            }
            if (submission == null) {
                throw IllegalArgumentException("Argument \"submission\" is marked as non-null but was passed a null value.")
            }
            if (!bundle.containsKey("assignmentDueDate")) {
                throw IllegalArgumentException(
                    "Required argument \"assignmentDueDate\" is missing and does not have an android:defaultValue"
                )
            }

            // containsKey does not prove a value exists: a key stored with a null string yields
            // null here.
            assignmentDueDate = bundle.getString("assignmentDueDate")
            if (assignmentDueDate == null) {
                throw IllegalArgumentException(
                    "Argument \"assignmentDueDate\" is marked as non-null but was passed a null value."
                )
            }
            if (!bundle.containsKey("assignmentMaxPoints")) {
                throw IllegalArgumentException(
                    "Required argument \"assignmentMaxPoints\" is missing and does not have an android:defaultValue"
                )
            }

            val assignmentMaxPoints: String?
            assignmentMaxPoints = bundle.getString("assignmentMaxPoints")
            if (assignmentMaxPoints == null) {
                throw IllegalArgumentException(
                    "Argument \"assignmentMaxPoints\" is marked as non-null but was passed a null value."
                )
            }
            // Reached only when all three values are present and non-null.
            return SubmissionHistoryFragmentArgs(submission, assignmentDueDate, assignmentMaxPoints)
        }
    }
}
