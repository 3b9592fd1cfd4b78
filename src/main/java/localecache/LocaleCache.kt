package localecache

import app.languages.LanguageUi

/**
 * The languages read from disk, kept in memory; empty until the first read.
 */
class LocaleCache {
    var locales: List<LanguageUi> = emptyList()
}
