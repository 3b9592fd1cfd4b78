package S6

/**
 * An injector that the fragment component serves.
 */
interface FragmentInjector
