/*
 * Rebuilds the details screen's arguments from a Bundle written by the matching navigation action.
 */
package app.documents.nav

import android.os.Bundle
import androidx.navigation.NavArgs

data class DocumentDetailsFragmentArgs(val documentId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DocumentDetailsFragmentArgs {
            // This is set before any read, so unparcelling uses the app's class loader.
            bundle.classLoader = DocumentDetailsFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("documentId")) throw IllegalArgumentException("Required argument \"documentId\" is missing and does not have an android:defaultValue")
            // A missing key and a stored null value each throw IllegalArgumentException, with
            // different messages.
            val documentId = bundle.getString("documentId")
                ?: throw IllegalArgumentException("Argument \"documentId\" is marked as non-null but was passed a null value.")
            return DocumentDetailsFragmentArgs(documentId)
        }
    }
}
