/*
 * Applies a requested locale while holding the mutex. It loads the signed-in user, returns a
 * failure unchanged, and fetches localized data for the user's title only when the requested
 * language tag differs from the user's. The locale setter runs only after that step succeeds.
 */
package app.dining.locale

import data.DiningDataSourceFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mappers.toOutcome
import N7.FailureOutcome as Failure
import N7.SuccessOutcome
import user.AuthUser
import java.util.Locale

class DiningLocaleResolver(mutex: Mutex, dependencies: DiningDataSourceFactory, locale: Locale) {
    private val mutex = mutex

    private val locale = locale

    private val dependencies = dependencies

    /**
     * Holding the lock across both the fetch and setLocale stops two concurrent resolves from
     * interleaving their steps.
     */
    suspend fun resolve(coroutineScope: CoroutineScope) = mutex.withLock {
        val result = when (val userResult = dependencies.authUser.getAuthUser()) {
            is Failure -> userResult
            is SuccessOutcome -> {
                val user = userResult.data as AuthUser
                // Localized data is only fetched when the requested locale differs from the user's
                if (locale.toLanguageTag() == user.locale.toLanguageTag()) {
                    SuccessOutcome(Unit)
                } else {
                    dependencies.chatRepository.fetchLocalized(user.title, locale).toOutcome()
                }
            }
        }
        // A matching tag also arrives here as success, so setLocale runs even when nothing was
        // fetched.
        when (result) {
            is SuccessOutcome -> {
                dependencies.localeSetter.setLocale(locale = locale)
                SuccessOutcome(Unit)
            }

            is Failure -> result
        }
    }
}
