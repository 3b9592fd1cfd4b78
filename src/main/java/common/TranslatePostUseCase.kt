package common

import translation.TranslationOutcome

/**
 * Translates a stream post on the backend.
 */
fun interface TranslatePostUseCase {
    /**
     * Translates post [postId] into [language]; [sourceLanguage] is the post's own language, or
     * null to let the backend detect it.
     */
    suspend fun translate(postId: String, language: String, sourceLanguage: String?): TranslationOutcome
}
