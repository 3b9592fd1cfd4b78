package S5

import app.language.Language
import app.model.StableList

/** The list of languages that the language screen offers, under its obfuscated name. */
typealias i_2 = StableList<Language>
