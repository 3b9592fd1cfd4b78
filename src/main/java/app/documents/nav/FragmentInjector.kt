package app.documents.nav

/**
 * An injector that the fragment component serves: the one that the documents screen's Hilt base
 * asks for.
 */
interface FragmentInjector : injectors.DocumentsFragment_GeneratedInjector
