/*
 * Builds the navigation action to the document preview screen, carrying a DocumentOptions value
 * under the key "document".
 */
package app.documents.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.materials.documents.ui.models.DocumentOptions
import com.branelor.spartanburgsc.R
import java.io.Serializable

data class ActionDocumentsFragmentToDocumentPreviewFragment(val document: DocumentOptions) : NavDirections {
    override val actionId get() = R.id.action_documentsFragment_to_documentPreviewFragment
    override val arguments
        get() = Bundle().apply {
            // The type is checked at run time, and Parcelable wins over Serializable. If
            // DocumentOptions implements neither, reading arguments throws
            // UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(DocumentOptions::class.java)) putParcelable("document",
                document as Parcelable) else if (Serializable::class.java.isAssignableFrom(
                DocumentOptions::class.java)
            ) putSerializable(
                "document", document as Serializable) else throw UnsupportedOperationException(
                "${DocumentOptions::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
}
