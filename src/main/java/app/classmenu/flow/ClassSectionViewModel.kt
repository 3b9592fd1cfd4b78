/*
 * Android view model that keeps the current ward for the class section in a nullable state flow.
 * Its init blocks and property initializers run in source order during construction. The second
 * init block builds local flows for the selected class name and a badge count, both shared eagerly
 * in viewModelScope. It then launches two coroutines that write into currentWard: one loads the
 * ward once, and the other reloads it on each auth-user emission.
 */
package app.classmenu.flow

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.classes.selection.ClassSelectionViewModel
import app.classes.selection.GetAuthUser
import app.dispatchers.DispatchersProvider
import badges.BadgesNotifier
import app.core.support.RuntimeUtils
import app.ui.NavigationViewModel
import app.wardselection.CurrentLocaleUseCase
import app.wardslist.RefreshPolicy
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ward.GetCurrentWardUseCase

internal class ClassSectionViewModel(
    getCurrentWardsListUseCase: RefreshPolicy,
    classesRepository: ClassSelectionViewModel,
    mapper: RuntimeUtils,
    badgesNotifier: BadgesNotifier,
    setCurrentWardUseCase: CurrentLocaleUseCase,
    getCurrentWardUseCase: GetCurrentWardUseCase,
    savedStateHandle: SavedStateHandle,
    dispatchersProvider: DispatchersProvider,
    getAuthUser: GetAuthUser
) : NavigationViewModel() {

    /**
     * Held as a property because the coroutines launched in init call it after construction has
     * finished.
     */
    private val currentWardUseCase = getCurrentWardUseCase

    init {
        getAuthUser().asLiveData()
    }

    /**
     * Declared before the second init block, so it already exists when that block's coroutines
     * write to it; it stays null until the first ward arrives.
     */
    private val currentWard: MutableStateFlow<Any?> = MutableStateFlow(null)

    init {
        getCurrentWardsListUseCase.wardsList().asLiveData()

        val selectedClass =
            MutableStateFlow(classesRepository.classDetailState.value.value.name)
        // A null class name becomes the empty string, and Eagerly starts collecting at once and
        // keeps going until viewModelScope is cancelled.
        selectedClass.map { it.orEmpty() }
            .stateIn(viewModelScope, SharingStarted.Eagerly, "")

        val wards = MutableStateFlow(emptyList<Any?>())
        val wardsState = wards.asStateFlow()
        MutableStateFlow(false)
        MutableSharedFlow<Any?>()
        val badges = MutableStateFlow(emptyList<Any?>())

        // Badge count derived from the selected class, wards and badges
        combine(selectedClass, wardsState, badges.asStateFlow()) { _, _, badgesList ->
            badgesList.size
        }.stateIn(viewModelScope, SharingStarted.Eagerly, 0)

        MutableStateFlow<Any?>(null)
        savedStateHandle.get<Int>("destination")

        viewModelScope.launch {
            currentWard.value = currentWardUseCase().first()
        }
        // collect suspends for as long as the auth flow stays active, so each new user replaces
        // currentWard with the first ward that the use case emits.
        viewModelScope.launch {
            getAuthUser().collect { currentWard.value = currentWardUseCase().first() }
        }
    }
}
