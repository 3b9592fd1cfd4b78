/*
 * Drives the media menu by turning subscription, school and current-section data into
 * MediaMenuState through events. Each on<T> handler maps one event to a new state copy. Coroutines
 * and flows started in init feed those handlers through send, while SelectSection, OpenForm and
 * the other action events arrive from outside. Each section change also rebuilds the sections
 * paging flow. The forms list is a separate pager, created lazily and cached in viewModelScope.
 */
package app.chat.flows

import android.support.v4.media.session.b_2
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import forms.FormV2ByIdUseCase
import forms.FormsOnFormPageUseCase
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import lists.hasAny
import mvi.EventViewModel
import result.getOrNull
import school.GetCurrentSchoolUseCase
import schools.GetSchoolsUseCase
import section.SetCurrentSectionUseCase
import sections.GetCurrentSectionUseCase
import sectionsmenu.SectionsMenuDataSourceFactory
import app.dining.locale.GetSubscriptionsUseCase
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.pagination.sources.UnifiedPagingSource
import com.branelor.media.formsv2.details.models.FormV2UI
import formsui.AssignmentHost
import kotlinx.coroutines.flow.Flow

class MediaMenuViewModel(
    getSubscriptions: GetSubscriptionsUseCase,
    getSchoolsUseCase: GetSchoolsUseCase,
    getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    getCurrentSectionUseCase: GetCurrentSectionUseCase,
    private val getFormV2ByIdUseCase: FormV2ByIdUseCase,
    private val getFormsOnFormPage: FormsOnFormPageUseCase,
    private val sectionsMenuDataSourceFactory: SectionsMenuDataSourceFactory,
    private val setCurrentSection: SetCurrentSectionUseCase
) : EventViewModel<MediaMenuState>() {

    /** The sections menu's source factory, under the name LambdaSwitchAction reads it by. */
    val sourceFactory: SectionsMenuDataSourceFactory get() = sectionsMenuDataSourceFactory

    init {
        // The subscription flag becomes isSchool, and the schools flag is inverted for
        // singleOrganization: with no schools available, singleOrganization is true.
        on<UpdateBadges> { event, emit ->
            emit(
                currentState.copy(
                    isSchool = event.isSubscribed,
                    singleOrganization = !event.areSchoolsAvailable
                )
            )
        }
        // Both use cases run once, in order, when the view model is created; a failed result
        // reaches the flags as null through getOrNull.
        viewModelScope.launch {
            val subscriptionsResult = getSubscriptions().getOrNull()
            val isSubscribed = b_2.E(subscriptionsResult?.settings?.enabled)
            val areSchoolsAvailable = b_2.E(getSchoolsUseCase().getOrNull()?.hasAny())

            // The flags reach the state only through the UpdateBadges handler, which is registered
            // before this coroutine starts.
            send(UpdateBadges(isSubscribed, areSchoolsAvailable))
        }

        on<CurrentSchoolChanged> { event, emit ->
            emit(currentState.copy(selectedSchoolName = event.school.name))
        }
        // Each school the flow emits becomes an event, so the shown name follows the current
        // school for the view model's lifetime.
        getCurrentSchoolUseCase()
            .onEach { school -> send(CurrentSchoolChanged(school)) }
            .launchIn(viewModelScope)

        // Each section change builds a fresh pager from the factory and caches it in
        // viewModelScope, so the sections list reloads whenever the current section changes.
        on<ChangeCurrentSection> { event, emit ->
            emit(
                currentState.copy(
                    selectedSectionId = event.section.id,
                    sectionsPagingFlow = sectionsMenuDataSourceFactory.create().cachedIn(viewModelScope)
                )
            )
        }
        // This uses the same pattern as the school: each emitted section is forwarded as
        // ChangeCurrentSection.
        getCurrentSectionUseCase()
            .onEach { section -> send(ChangeCurrentSection(section)) }
            .launchIn(viewModelScope)

        // The chosen section is stored first, then the menu is asked to close; selectedSectionId
        // is left as it is here.
        on<SelectSection> { event, emit ->
            setCurrentSection(event.section)
            emit(currentState.copy(closeMenu = true))
        }
        on<app.chat.flows.ModuleRegistry> { _, emit ->
            emit(currentState.copy(openSettings = true))
        }
        on<app.chat.flows.ChangeRoomClass> { _, emit ->
            emit(currentState.copy(closeMenu = true))
        }
        on<app.chat.flows.ChangeSchool> { _, emit ->
            emit(currentState.copy(openChangeOrganization = true))
        }
    }

    /**
     * This is a getter, so each read returns a fresh default state rather than a shared instance.
     */
    override val initialState: MediaMenuState
        get() = MediaMenuState()

    /** The forms page's active forms, page by page (UnifiedPagingSource's FORMS kind, no search). */
    val formsPage: Flow<PagingData<FormV2UI>> by lazy {
        // The pager loads twenty forms per page with no placeholders; because the property is
        // lazy, the pager is built on first access and then shared.
        Pager(PagingConfig(pageSize = 20, enablePlaceholders = false)) {
            // Pager calls this block for every new PagingSource, so each refresh or invalidation
            // gets a fresh source with an empty search.
            UnifiedPagingSource<FormV2UI>(getFormsOnFormPage, AssignmentHost(), "")
        }.flow.cachedIn(viewModelScope)
    }

    /**
     * Kotlin runs init blocks in declaration order, so this block runs after the first one; it
     * does not touch formsPage, which stays unbuilt until it is read.
     */
    init {
        // A form of the menu becomes the one to open, which the menu opens as it closes.
        on<OpenForm> { event, emit -> emit(currentState.copy(formToOpen = event.form)) }
    }
}
