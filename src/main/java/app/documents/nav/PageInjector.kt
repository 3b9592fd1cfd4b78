package app.documents.nav

/**
 * An injector that the fragment component serves.
 */
interface PageInjector
