/*
 * Describes navigation to the Google Classroom preview destination, carrying one AssignmentUI.
 * Each read of arguments builds a new Bundle that stores the assignment under the key
 * "assignment", as Parcelable or as Serializable depending on which one the class implements.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.branelor.spartanburgsc.R
import com.branelor.submit.assignment.AssignmentUI

import java.io.Serializable

data class PreviewGoogleClassroomAction(val assignment: AssignmentUI): NavDirections {
    override val actionId: Int = R.id.previewGoogleClassroom
    override val arguments: Bundle get() {
        val result = Bundle()
        // Parcelable is checked first, so a class implementing both is stored as Parcelable. The
        // key must match the one PreviewGoogleClassroomFragmentArgs.fromBundle reads.
        if (Parcelable::class.java.isAssignableFrom(AssignmentUI::class.java)) {
            result.putParcelable("assignment", assignment as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AssignmentUI::class.java)) {
            result.putSerializable("assignment", assignment as Serializable)
        } else {
            throw UnsupportedOperationException(
                AssignmentUI::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    override fun toString(): String = "PreviewGoogleClassroom(assignment=$assignment)"
}
