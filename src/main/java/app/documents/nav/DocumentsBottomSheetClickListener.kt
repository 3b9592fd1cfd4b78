/*
 * Handles each button of the documents bottom sheet, chosen by property. Value 0 starts the
 * download, with a permission request first on older Android. Values 1 and 3 dismiss the sheet and
 * pass an action built from the document to the sheet's action listener. Value 2 shares the
 * download URL, and any other value copies it to the clipboard.
 */
package app.documents.nav

import actions.IdDocumentAction
import actions.OpenDocumentAction
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.view.View
import android.widget.Toast
import app.ui.showSnackbar
import app.actions.LambdaSwitchAction
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.spartanburgsc.R
import results.MessageSuccess

internal class DocumentsBottomSheetClickListener(
    private val dialog: DocumentsBottomSheetDialog,
    private val property: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (property) {

            0 -> {
                // Below Android 11 the storage write permission is requested first; from 11 on,
                // the download is dispatched directly.
                // Either way, LambdaSwitchAction kind 18 dismisses the sheet and runs the download.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    // Both DialogTextConsumer arguments end at the same textCallback, because that
                    // consumer ignores its property.
                    dialog.permissionsManager.requestPermission(dialog, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, DialogTextConsumer(dialog, 1), LambdaSwitchAction(18, dialog), DialogTextConsumer(dialog, 0))
                } else {
                    LambdaSwitchAction(18, dialog)()
                }
            }

            1 -> {
                // When the sheet's dialog is null, the safe call skips dismissing, but the action
                // is still sent.
                dialog.dialog?.dismiss()
                dialog.actionListener(dialog.document.run(::OpenDocumentAction))
            }

            2 -> {
                // Only a MessageSuccess result shows a snackbar; any other result is dropped
                // without feedback.
                val result = dialog.shareTextManager.shareText("", dialog.document.downloadUrl)
                if (result is MessageSuccess) {
                    showSnackbar(dialog.binding.root, result.message)
                }
            }

            3 -> {
                dialog.dialog?.dismiss()
                dialog.actionListener(dialog.document.run(::IdDocumentAction))
            }

            else -> {
                // The clipboard label and the toast text both use the copy_link string.
                val clipboard = dialog.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(dialog.requireContext().getString(R.string.copy_link), dialog.document.downloadUrl))
                Toast.makeText(dialog.requireContext(), R.string.copy_link, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
