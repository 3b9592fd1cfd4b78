/*
 * Describes navigation to the view-assignment destination. Each read of arguments builds a new
 * Bundle holding assignmentId as a String under the key "assignmentId".
 */
package app.navigation

import android.os.Bundle

import androidx.navigation.NavDirections

import com.branelor.spartanburgsc.R

data class ViewAssignmentAction(val assignmentId: String): NavDirections {
    override val actionId: Int = R.id.viewAssignment
    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("assignmentId", assignmentId)
        return result
    }

    override fun toString(): String = "ViewAssignment(assignmentId=$assignmentId)"
}
