package app.main.splash

import androidx.appcompat.app.AppCompatDelegate
import java.util.Locale

/**
 * The app's language: the one chosen in the app, else the device's.
 */
class CurrentLocaleUseCase {
    operator fun invoke(): AppLocale {
        val locale = AppCompatDelegate.getApplicationLocales()[0] ?: Locale.getDefault()
        return AppLocale(locale.toLanguageTag().lowercase())
    }
}

data class AppLocale(val localeTag: String)
