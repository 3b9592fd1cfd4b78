package app.messages

import com.branelor.notification.center.ui.messages.MessagesNotificationsFragment
import notificationcenter.ui.viewmodel.MessagesViewModel
import notificationcenter.ui.viewmodel.ShowMessageThreadDTO
import kotlinx.coroutines.flow.MutableStateFlow

/** The thread to open in a sheet, as the Messages tab reads it: the view model's messageThreadState. */
val MessagesViewModel.statusFlow: MutableStateFlow<ShowMessageThreadDTO?>
    get() = messageThreadState

/** Opens the sheet of each thread the Messages tab is asked to show. */
class MessagesStatusHandler(private val fragment: MessagesNotificationsFragment) :
    suspend (ShowMessageThreadDTO?) -> Unit {

    override suspend fun invoke(state: ShowMessageThreadDTO?) {
        ThreadSheetLauncher(fragment).onSheetState(state)
    }
}
