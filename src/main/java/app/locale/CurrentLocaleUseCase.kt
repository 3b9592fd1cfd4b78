package app.locale

import java.util.Locale

/**
 * The app's current locale; [languageCode] is its ISO language, e.g. "en" for "en-US".
 */
data class CurrentLocale(val languageCode: String, val tag: String)

class CurrentLocaleUseCase(private val appLocale: app.main.splash.CurrentLocaleUseCase) {
    operator fun invoke(): CurrentLocale {
        val tag = appLocale().localeTag
        return CurrentLocale(Locale.forLanguageTag(tag).language, tag)
    }
}
