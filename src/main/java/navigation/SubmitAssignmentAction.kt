package navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.spartanburgsc.R

/**
 * Opens the submit screen of the assignment [assignmentId].
 */
data class SubmitAssignmentAction(val assignmentId: String) : NavDirections {
    override val actionId: Int = R.id.submitAssignment
    override val arguments: Bundle get() = Bundle().apply { putString("assignmentId", assignmentId) }
}
