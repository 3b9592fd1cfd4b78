package app.forms.rooms

import com.branelor.forms.ui.models.FormItemUI
import java.util.Locale

/** Keeps the forms whose response status is lowercase "pending". */
class PendingFormFilter : suspend (FormItemUI) -> Boolean {
    override suspend fun invoke(item: FormItemUI): Boolean =
        item.responseStatus == "PENDING".lowercase(Locale.ROOT)
}
