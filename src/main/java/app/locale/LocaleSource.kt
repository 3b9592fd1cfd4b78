package app.locale

import N7.Outcome

/**
 * Loads the languages that the school's backend offers.
 */
fun interface LocaleSource {
    suspend fun loadRemote(): Outcome<List<LocaleInfo>>
}
