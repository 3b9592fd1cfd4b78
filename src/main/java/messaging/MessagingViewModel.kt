package messaging

import androidx.lifecycle.ViewModel
import formsremote.DataWrapper
import users.UserStore

/**
 * The messaging view model over the rooms repository.
 */
class MessagingViewModel(private val repository: DataWrapper, private val roomsUserIdUseCase: UserStore) : ViewModel()
