package app.documents.nav

/** Takes each download progress value of the preview into its view model. */
class FloatState(private val viewModel: DocumentPreviewViewModel) : suspend (Float) -> Unit {
    override suspend fun invoke(value: Float) {
        viewModel.progress = value
    }
}
