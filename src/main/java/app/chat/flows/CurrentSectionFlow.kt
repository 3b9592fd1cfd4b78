package app.chat.flows

import app.main.splash.CurrentSectionRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import models.Section

/** The section the user is on as the media menu lists it, again each time it changes. */
operator fun CurrentSectionRepository.invoke(): Flow<Section> =
    section.filterNotNull().map { Section(it.sectionId, it.name) }
