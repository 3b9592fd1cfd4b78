package injectors

/**
 * The component interface the DocumentsBottomSheetDialog Hilt base casts its component to. The app's component
 * serves it (app/di's FullComponent lists app.documents.nav's injectors for the documents screens).
 */
interface DocumentsBottomSheetDialog_GeneratedInjector
