package translation

/**
 * What a post translation gives: the translated texts or an error.
 */
sealed interface TranslationOutcome

/**
 * A post's translated [text] and [title].
 */
data class Translation(val text: String, val title: String)

data class TranslateResult(val translation: Translation) : TranslationOutcome

data class TranslateError(val message: String?) : TranslationOutcome
