package messaging

import accounts.AccountStore
import accountsetup.AccountUseCase
import androidx.lifecycle.ViewModel
import device.ContextHelper
import inject.LazyValue

/**
 * The messaging home view model.
 */
class MessagingHomeViewModel(
    private val accountUseCase: AccountUseCase,
    private val sharedAccountUseCase: AccountUseCase,
    private val accountLookup: AccountStore,
    private val localeProvider: LazyValue,
    private val currentLocaleUseCase: LazyValue,
    private val contextHelper: ContextHelper,
) : ViewModel()
