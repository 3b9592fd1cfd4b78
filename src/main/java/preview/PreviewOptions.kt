package preview

/** How the document preview opens a file; the Hilt base builds it with [flag] false. */
class PreviewOptions(@JvmField val flag: Boolean)
