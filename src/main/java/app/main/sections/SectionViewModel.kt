/*
 * Merges two inputs into one section state: media sections that arrive through the current-section
 * repository, and rooms tabs from the injected flow. Each input goes to an updater tagged with its
 * own scope. The saved state is read once, at construction, and handed to both updaters. Both
 * collections run in the view model scope, so they stop when it is cleared.
 */
package app.main.sections

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.classes.selection.RoomsSection
import app.main.splash.CurrentSectionRepository
import app.main.splash.SectionSelector
import app.main.splash.SectionsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The section on screen: the media section that the user is on, or the rooms tab.
 */
class SectionViewModel(
    savedStateHandle: SavedStateHandle,
    val sectionsRepository: SectionsRepository,
    val currentSectionRepository: CurrentSectionRepository,
    val sectionSelector: SectionSelector,
    roomsTabs: Flow<RoomsSection?>,
) : ViewModel() {

    val uiState = MutableStateFlow(SectionState(currentSection = null, scope = null))

    init {
        // Rebuilds a Bundle from every saved key, or gives null when nothing was saved, as on a
        // fresh start rather than a restore.
        val savedState: Bundle? = savedStateHandle.keys().takeIf { it.isNotEmpty() }
            ?.let { keys -> bundleOf(*keys.map { it to savedStateHandle.get<Any?>(it) }.toTypedArray()) }
        // The null that the repository starts with is skipped, so the media updater runs only once
        // a section has been set.
        currentSectionRepository.section.filterNotNull()
            .onEach(SectionStateUpdater(this, savedState, SectionScope.MEDIA)::invoke)
            .launchIn(viewModelScope)
        roomsTabs
            .onEach(RoomSectionUpdater(this, savedState, SectionScope.ROOMS)::invoke)
            .launchIn(viewModelScope)
    }

    fun refresh() {
        viewModelScope.launch {
            SectionRefreshLambda(this@SectionViewModel) { Timber.d("The first section is already on screen") }()
        }
    }
}

data class SectionState(
    val currentSection: MainSection?,
    val scope: SectionScope?,
)
