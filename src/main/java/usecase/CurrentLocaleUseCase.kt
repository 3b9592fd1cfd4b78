package usecase

/** The app's current language under the name the documents preview uses. */
typealias CurrentLocaleUseCase = locale.CurrentLocaleUseCase
