/*
 * Filters form items down to those whose response status equals the lowercase word completed.
 */
package app.forms.rooms

import com.branelor.forms.ui.models.FormItemUI
import java.util.Locale

class CompletedFormFilter : suspend (FormItemUI) -> Boolean {
    override suspend fun invoke(item: FormItemUI): Boolean {
        // The comparison is case-sensitive, so an uppercase COMPLETED status does not pass.
        return item.responseStatus == "COMPLETED".lowercase(Locale.ROOT)
    }
}
