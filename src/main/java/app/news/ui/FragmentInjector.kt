package app.news.ui

/**
 * An injector that the fragment component serves.
 */
interface FragmentInjector
