package Qb

/**
 * An injector that the fragment component serves.
 */
interface FragmentInjector
