/*
 * Forwards each received string to the bottom sheet dialog's text callback; property 0 and every
 * other value take the same path, so the instances behave alike.
 */
package app.documents.nav

import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog

internal class DialogTextConsumer(
    private val dialog: DocumentsBottomSheetDialog,
    private val property: Int
) : (String) -> Unit {
    override fun invoke(text: String) {
        when (property) {
            0 -> dialog.textCallback.accept(text)
            else -> dialog.textCallback.accept(text)
        }
    }
}
