package accounts

/**
 * The account store singleton.
 */
class AccountStore
