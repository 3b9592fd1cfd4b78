package app.locale

import N7.FailureOutcome
import N7.Outcome
import N7.SuccessOutcome
import timber.log.Timber

/**
 * The languages that the school's backend offers, fetched on each load; entries without a code are
 * left out. A failed call gives a failure.
 */
class RemoteLocaleSource(private val api: LocalesApi) : LocaleSource {
    override suspend fun loadRemote(): Outcome<List<LocaleInfo>> {
        val body = try {
            api.getLocales().takeIf { it.isSuccessful }?.body()
        } catch (e: Exception) {
            Timber.w(e, "Locales failed")
            null
        } ?: return FailureOutcome()
        return SuccessOutcome(body.mapNotNull { dto -> dto.code?.let { LocaleInfo(dto.name ?: it, it) } })
    }
}
