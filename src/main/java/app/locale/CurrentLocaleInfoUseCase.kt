package app.locale

import androidx.appcompat.app.AppCompatDelegate
import java.util.Locale

/**
 * The language the app is shown in: the one chosen in the app, else the device's.
 */
class CurrentLocaleInfoUseCase {
    fun execute(): LocaleInfo {
        val locale = AppCompatDelegate.getApplicationLocales()[0] ?: Locale.getDefault()
        return LocaleInfo(locale.getDisplayName(locale), locale.toLanguageTag())
    }
}
