/*
 * Rebuilds the preview screen's single required argument, a DocumentOptions stored under
 * "document", from a navigation Bundle; any problem throws instead of returning a partly filled
 * object.
 */
package app.documents.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.materials.documents.ui.models.DocumentOptions

data class DocumentPreviewFragmentArgs(
    val document: DocumentOptions,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DocumentPreviewFragmentArgs {
            // The class loader is set first so Bundle.get can unparcel the app's own
            // DocumentOptions class.
            bundle.classLoader = DocumentPreviewFragmentArgs::class.java.classLoader
            val __document : DocumentOptions?
            if (bundle.containsKey("document")) {
                // This type check runs only when the key exists; a type that is neither Parcelable
                // nor Serializable throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(DocumentOptions::class.java) || java.io.Serializable::class.java.isAssignableFrom(DocumentOptions::class.java)) {
                    __document = bundle.get("document") as DocumentOptions?
                } else {
                    throw UnsupportedOperationException(DocumentOptions::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null and a missing key (below) both throw
                // IllegalArgumentException, as the argument has no default.
                if (__document == null) {
                    throw IllegalArgumentException("Argument \"document\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"document\" is missing and does not have an android:defaultValue")
            }
            return DocumentPreviewFragmentArgs(__document)
        }
    }
}
