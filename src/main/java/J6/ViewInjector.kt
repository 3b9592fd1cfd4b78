package J6

/**
 * An injector that the fragment component serves.
 */
interface ViewInjector
