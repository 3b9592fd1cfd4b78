package Y9

/**
 * An injector that the fragment component serves.
 */
interface FragmentInjector
