package injectors

/**
 * The component interface the DocumentPreviewFragment Hilt base casts its component to. The app's component
 * serves it (app/di's FullComponent lists app.documents.nav's injectors for the documents screens).
 */
interface DocumentPreviewFragment_GeneratedInjector
