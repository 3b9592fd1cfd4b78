package data

import result.Outcome
import java.util.Locale

/**
 * The user's record on the backend.
 */
fun interface UserLocaleRepository {
    /**
     * Stores [locale] as the language of the user [userId] and fetches the user's data in it.
     */
    suspend fun fetchLocalized(userId: String, locale: Locale): Outcome<Unit>
}
