package sections

/**
 * Gives the current section; a singleton.
 */
class GetCurrentSectionUseCase
