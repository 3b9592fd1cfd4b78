package support

/**
 * An injector that the fragment component serves.
 */
interface DialogInjector
