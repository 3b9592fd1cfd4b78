package Mb

/**
 * An injector that the fragment component serves.
 */
interface FragmentInjector
