/*
 * Navigation directions from the preview screen to the details screen, carrying one string
 * argument.
 */
package app.documents.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.spartanburgsc.R

data class ActionDocumentPreviewFragmentToDocumentDetailsFragment(
    val documentId: String,
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_documentPreviewFragment_to_documentDetailsFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            // The Bundle key must match the destination's argument name.
            putString("documentId", this@ActionDocumentPreviewFragmentToDocumentDetailsFragment.documentId)
        }
}
