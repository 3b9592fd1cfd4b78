package E7

/** The app's Language under its obfuscated name. */
typealias b_2 = app.language.Language
