/*
 * Builds the navigation action to the document details screen, putting the id under "documentId",
 * the key DocumentDetailsFragmentArgs.fromBundle requires.
 */
package app.documents.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.spartanburgsc.R

data class ActionDocumentsFragmentToDocumentDetailsFragment(val documentId: String) : NavDirections {
    override val actionId get() = R.id.action_documentsFragment_to_documentDetailsFragment
    override val arguments
        get() = Bundle().apply {
            putString("documentId", documentId)
        }
}
