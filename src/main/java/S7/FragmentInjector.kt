package S7

/**
 * An injector that the fragment component serves.
 */
interface FragmentInjector
