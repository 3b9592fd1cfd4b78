package app.navigation

import com.branelor.submit.assignment.PreviewGoogleClassroomFragment

// kind 0 supplies the fragment's arguments, any other kind the fragment itself
class PreviewGoogleClassroomLambda(private val fragment: PreviewGoogleClassroomFragment, private val kind: Int): Function0<Any?> {
    override fun invoke(): Any {
        return when (kind) {
            // Missing arguments throw here instead of returning null, so kind 0 never yields null.
            0 -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            else -> fragment
        }
    }
}
