package accounts

import accountdata.AccountSettings
import androidx.lifecycle.ViewModel
import classesdata.ClassesSource
import flags.FlagHolder
import inject.LazyValue
import options.IndexedOption
import preferences.SharedPreferencesManager

/**
 * The accounts view model.
 */
class AccountsViewModel(
    private val accountSource: AccountStore,
    private val accountSettings: AccountSettings,
    private val option: IndexedOption,
    private val classesSource: ClassesSource,
    private val accountPreferences: SharedPreferencesManager,
    private val flagHolder: FlagHolder,
    private val localeProvider: LazyValue,
) : ViewModel()
