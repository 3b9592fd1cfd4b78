package Wa

/**
 * An injector that the fragment component serves.
 */
interface DialogInjector
