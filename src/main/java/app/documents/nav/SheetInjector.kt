package app.documents.nav

/**
 * An injector that the fragment component serves: the one that a document's options sheet's Hilt
 * base asks for.
 */
interface SheetInjector : injectors.DocumentsBottomSheetDialog_GeneratedInjector
