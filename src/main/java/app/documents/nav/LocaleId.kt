package app.documents.nav

import java.util.Locale

/** The app's current language, under the name the documents preview calls. */
fun locale.CurrentLocaleUseCase.execute(): Locale = invoke()

/** A language's identity, as the documents preview compares the app's language with the default one. */
val Locale.id: String get() = language
