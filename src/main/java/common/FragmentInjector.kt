package common

/**
 * An injector that the fragment component serves.
 */
interface FragmentInjector
