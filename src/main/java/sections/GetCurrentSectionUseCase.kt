package sections

/**
 * Gives the current section; a singleton. The section store (CurrentSectionRepository) under the
 * name its readers import.
 */
typealias GetCurrentSectionUseCase = app.main.splash.CurrentSectionRepository
