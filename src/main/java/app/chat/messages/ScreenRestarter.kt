package app.chat.messages

import androidx.compose.runtime.Composer
import W.d_2
import app.classmenu.flow.ChangeRoomClassViewModel
import app.util.ChangeRoomClassScreen

/**
 * Recomposes ChangeRoomClassScreen with the arguments it was first called with. [kind] tells
 * which screen the restarter was made for.
 */
class ScreenRestarter(
    private val changed: Int,
    val kind: Int,
    private val topBarNavigationClick: () -> Unit,
    private val viewModel: ChangeRoomClassViewModel,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedArg: Int) {
        ChangeRoomClassScreen(topBarNavigationClick, viewModel, composer, d_2.S(changed or 1))
    }
}
