package section

import app.main.splash.SectionSelector
import models.Section

/** Makes [Section] the section the user is on (see SectionSelector). */
class SetCurrentSectionUseCase(private val sectionSelector: SectionSelector) {
    suspend operator fun invoke(section: Section) {
        sectionSelector.selectSection(section.id)
    }
}
