package app.classes.selection

/**
 * Loads the selected class again, so its details and settings are fetched anew. Does nothing
 * while no class is selected.
 */
internal suspend fun reloadClasses(viewModel: ClassSelectionViewModel) {
    val classId = viewModel.classDetailState.value.value.id
    if (classId.isNotEmpty()) {
        viewModel.selectClassById(classId)
    }
}
