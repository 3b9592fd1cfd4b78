package H8

/**
 * An injector that the fragment component serves.
 */
interface FragmentInjector
