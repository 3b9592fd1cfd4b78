/*
 * Rebuilds the preview destination's AssignmentUI argument from a Bundle, reversing
 * PreviewGoogleClassroomAction.arguments. fromBundle checks three things in order: that the key is
 * present, that the type can be stored in a Bundle, and that the stored value is non-null. Any
 * failed check throws, because no default value exists.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.branelor.submit.assignment.AssignmentUI

import java.io.Serializable

data class PreviewGoogleClassroomFragmentArgs(val assignment: AssignmentUI) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PreviewGoogleClassroomFragmentArgs {
            // The class loader is set before reading so that a Parcelable value can be
            // unmarshalled with this app's classes.
            bundle.classLoader =
                PreviewGoogleClassroomFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("assignment")) {
                throw IllegalArgumentException("Required argument \"assignment\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(AssignmentUI::class.java) &&
                !Serializable::class.java.isAssignableFrom(AssignmentUI::class.java)
            ) {
                throw UnsupportedOperationException(
                    AssignmentUI::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A key that is present but holds null passes the containsKey check and fails here.
            val assignment = bundle.get("assignment") as AssignmentUI?
                ?: throw IllegalArgumentException(
                    "Argument \"assignment\" is marked as non-null but was passed a null value."
                )
            return PreviewGoogleClassroomFragmentArgs(assignment)
        }
    }
}
