package users

/**
 * The user store singleton.
 */
class UserStore
