/*
 * Rebuilds the download dialog's arguments from a navigation Bundle: a required DocumentsFileUI
 * under "file" and an optional flag under "share_file". Missing or bad required data throws
 * instead of yielding a partial object.
 */
package app.documents.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.materials.documents.ui.models.DocumentsFileUI

data class DownloadFileDialogArgs(
    val file: DocumentsFileUI,
    val shareFile: Boolean = false,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DownloadFileDialogArgs {
            bundle.classLoader = DownloadFileDialogArgs::class.java.classLoader
            val __file : DocumentsFileUI?
            if (bundle.containsKey("file")) {
                // Checked only when "file" exists; a type that is neither Parcelable nor
                // Serializable throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(DocumentsFileUI::class.java) || java.io.Serializable::class.java.isAssignableFrom(DocumentsFileUI::class.java)) {
                    __file = bundle.get("file") as DocumentsFileUI?
                } else {
                    throw UnsupportedOperationException(DocumentsFileUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A null value and a missing key (below) both throw IllegalArgumentException,
                // since "file" has no default.
                if (__file == null) {
                    throw IllegalArgumentException("Argument \"file\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"file\" is missing and does not have an android:defaultValue")
            }
            val __shareFile : Boolean
            // The Bundle key is "share_file", not the property name; when it is absent the flag is
            // false, matching the constructor default.
            if (bundle.containsKey("share_file")) {
                __shareFile = bundle.getBoolean("share_file")
            } else {
                __shareFile = false
            }
            return DownloadFileDialogArgs(__file, __shareFile)
        }
    }
}
