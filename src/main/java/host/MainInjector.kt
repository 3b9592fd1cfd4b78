package host

/**
 * An entry point that the activity component serves.
 */
interface MainInjector
