/*
 * Compares the first section from the repository with the current one. When they differ, it asks
 * the selector for the first section and returns without calling onComplete. An empty list or a
 * match calls onComplete.
 */
package app.main.sections

class SectionRefreshLambda(
    private val viewModel: SectionViewModel,
    private val onComplete: () -> Unit
) {
    // Selects the first available section unless it is already the current one.
    suspend operator fun invoke() {
        val rootDivider = viewModel.sectionsRepository.getSections()
        val section = rootDivider.sections.firstOrNull()
        if (section == null) {
            onComplete()
            return
        }
        val current = viewModel.currentSectionRepository.getCurrentSection()
        if (current.sectionId != section.sectionId) {
            viewModel.sectionSelector.selectSection(section.sectionId)
            return
        }
        onComplete()
    }
}
