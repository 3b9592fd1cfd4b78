package accountsetup

import accounts.AccountStore
import flags.FlagHolder

/**
 * An account use case over the account store, picked by kind.
 */
class AccountUseCase(private val accountStore: AccountStore, private val flagHolder: FlagHolder, private val kind: Int)
