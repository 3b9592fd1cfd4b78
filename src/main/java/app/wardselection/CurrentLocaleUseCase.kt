package app.wardselection

/**
 * Makes one of the guardian's wards the current one.
 */
interface CurrentLocaleUseCase
