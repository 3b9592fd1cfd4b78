package app.documents.nav

/**
 * An injector that the fragment component serves: the one that a document's preview's Hilt base
 * asks for.
 */
interface PageInjector : injectors.DocumentPreviewFragment_GeneratedInjector
