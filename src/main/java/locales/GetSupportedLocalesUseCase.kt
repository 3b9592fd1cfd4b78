package locales

import app.languages.LanguageUi
import result.Outcome

/**
 * Gives the languages the app can be used in.
 */
class GetSupportedLocalesUseCase(private val repository: LocaleRepository) {
    suspend operator fun invoke(): Outcome<List<LanguageUi>> = repository.loadLocales()
}
