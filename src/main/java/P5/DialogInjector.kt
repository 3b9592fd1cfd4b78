package P5

/**
 * An injector that the fragment component serves.
 */
interface DialogInjector
