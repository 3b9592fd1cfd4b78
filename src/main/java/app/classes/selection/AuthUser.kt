package app.classes.selection

import kotlinx.coroutines.flow.Flow

/**
 * Emits the signed-in user, and again whenever it changes; null while nobody is signed in.
 */
fun interface GetAuthUser {
    operator fun invoke(): Flow<AuthUser?>
}

class AuthUser(private val account: UserAccount?, val id: String = "") {

    fun currentAccount(): UserAccount? = account
}

class UserAccount(private val enabled: Boolean) {

    fun isEnabled(): Boolean = enabled
}
