package messages

import androidx.compose.ui.platform.ComposeView
import androidx.navigation.findNavController

/**
 * A click action of a Compose screen, made with the screen's [view]. The app makes only [kind] 2,
 * the change-class screen's back and close action: it navigates up from the screen.
 */
class ComposeClickAction(val view: ComposeView, val kind: Int) : () -> Unit {
    override fun invoke() {
        view.findNavController().navigateUp()
    }
}
