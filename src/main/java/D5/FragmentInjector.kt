package D5

/**
 * An injector that the fragment component serves.
 */
interface FragmentInjector
