/*
 * Reads the language list from disk once, maps it to UI models and keeps it in a shared cache that
 * later calls return directly. A mutex lets only one caller at a time through.
 */
package locales

import app.dispatch.DiskSource
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import localecache.LocaleCache
import app.languages.LanguageUi
import app.mapper.AppMapper
import result.Outcome
import result.ResultError
import result.ResultSuccess

/**
 * [disk] disk source
 * [cache] caching source
 */
class LocaleRepository(private val disk: DiskSource, diskMapper: AppMapper, private val cache: LocaleCache) {

    private val mutex: Mutex = Mutex()

    suspend fun loadLocales(): Outcome<List<LanguageUi>> {
        mutex.lock()
        try {
            // An empty cache counts as not loaded, so a disk error leaves it empty and the next
            // call reads disk again.
            if (cache.locales.isEmpty()) {
                when (val data = withContext(disk.dispatcher) { disk.readLocales() }) {
                    is ResultError -> return data
                    is ResultSuccess -> {
                        cache.locales = AppMapper.mapLanguages(data.data)
                        return ResultSuccess(cache.locales)
                    }
                }
            }
            return ResultSuccess(cache.locales)

        } finally {
            // Unlocking in finally frees the mutex even when the call returns early, throws or is
            // cancelled.
            mutex.unlock()
        }
    }

}
