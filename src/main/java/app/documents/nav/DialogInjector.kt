package app.documents.nav

/**
 * An injector that the fragment component serves: the one that a document's details screen's Hilt
 * base asks for.
 */
interface DialogInjector : injectors.DocumentDetailsFragment_GeneratedInjector
