/*
 * Carries the chosen Language as a LanguageAction for whoever handles those actions.
 */
package app.util

import app.language.Language

data class UpdateLanguage(val language: Language) : LanguageAction
