package app.navigation

/**
 * An injector that the fragment component serves.
 */
interface DialogInjector
