package Sc

/**
 * An injector that the fragment component serves.
 */
interface FragmentInjector
