package locale

import java.util.Locale

/**
 * The app's language as a [Locale]: the one chosen in the app, else the device's.
 */
class CurrentLocaleUseCase(private val appLocale: app.main.splash.CurrentLocaleUseCase) {
    operator fun invoke(): Locale = Locale.forLanguageTag(appLocale().localeTag)

    /** The same locale, under the name the class info screen calls. */
    fun current(): Locale = invoke()
}
