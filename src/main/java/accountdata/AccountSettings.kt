package accountdata

/**
 * The account settings singleton.
 */
class AccountSettings
