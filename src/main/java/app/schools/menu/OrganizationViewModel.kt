/*
 * Keeps the schools menu state, which holds the organization list, each organization's SMS flag
 * and the current school id. For each of four event types, the init block stores a handler in
 * handlers, collects the matching events and runs the handler while mutex is held, so those
 * handlers update state one at a time. Three sources emit state outside that path: subscriptions
 * set the SMS flags, a one-shot schools call replaces the list, and the current school flow sets
 * the id. A local set of SMS school ids lets the list and the subscriptions arrive in either order
 * and still give the same flags.
 */
package app.schools.menu

import androidx.lifecycle.viewModelScope
import analytics.Analytics
import app.dining.locale.GetSubscriptionsUseCase
import app.schools.data.asSchoolModel
import app.schools.domain.SetCurrentSchoolUseCase
import app.schools.usecase.GetSchoolsUseCase
import mvi.EventViewModel
import school.CombinedFeedUseCase
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

class OrganizationViewModel(
    getSubscriptions: GetSubscriptionsUseCase,
    private val analytics: Analytics,
    private val setCurrentSchool: SetCurrentSchoolUseCase,
    getSchoolsUseCase: GetSchoolsUseCase,
    getCurrentSchoolUseCase: CombinedFeedUseCase
) : EventViewModel<OrganizationState>() {

    var query: String = ""

    init {
        // A refresh emits the current state as it is, with no field changed.
        val onRefresh: suspend (OrganizationsRefreshEvent, (OrganizationState) -> Unit) -> Unit =
            { _, emit ->
                emit(currentState)
            }
        // Registration throws if handlers already holds an entry for this event type, so each type
        // keeps a single handler; the same guard repeats for the other three types.
        if (handlers.containsKey(OrganizationsRefreshEvent::class.java)) {
            throw Exception(
                "on<" + OrganizationsRefreshEvent::class.java.name +
                    "> was called multiple times. There should only be a single event handler per event type."
            )
        }
        handlers[OrganizationsRefreshEvent::class.java] = onRefresh
        // Only OrganizationsRefreshEvent items pass this filter, so the cast below cannot fail.
        events.filter { it is OrganizationsRefreshEvent }
            .onEach { event ->
                mutex.withLock {
                    onRefresh(event as OrganizationsRefreshEvent, ::emit)
                }
            }
            .launchIn(viewModelScope)

        // The schools that can receive SMS by the last subscriptions, null until they emit.
        var smsSchoolIds: Set<Long>? = null
        viewModelScope.launch {
            // Each subscriptions emission rebuilds the set from entries whose details allow SMS;
            // e.g. subscriptions for school 5 (SMS allowed) and school 7 (not allowed) give {5},
            // so organization 5 gets smsOpted true and organization 7 gets false.
            getSubscriptions().collect { subscriptions ->
                val canReceivesSmsSet =
                    subscriptions.filter { it.details.canReceiveSMS }.map { it.school_id }.toSet()
                // The set is stored before emitting, so a schools list that arrives later reads
                // these ids.
                smsSchoolIds = canReceivesSmsSet
                emit(
                    currentState.copy(
                        organizations = currentState.organizations.map {
                            // A later schools list takes the same flags from smsSchoolIds.
                            it.copy(
                                smsOpted = canReceivesSmsSet.contains(it.id)
                            )
                        },
                    )
                )
            }
        }

        // The event's list replaces organizations as given, without applying smsSchoolIds, so its
        // smsOpted flags are whatever the event carries.
        val onChangeOrganizationsList: suspend (ChangeOrganizationsList, (OrganizationState) -> Unit) -> Unit =
            { event, emit ->
                emit(
                    currentState.copy(
                        organizations = event.organizations
                    )
                )
            }
        if (handlers.containsKey(ChangeOrganizationsList::class.java)) {
            throw Exception(
                "on<" + ChangeOrganizationsList::class.java.name +
                    "> was called multiple times. There should only be a single event handler per event type."
            )
        }
        handlers[ChangeOrganizationsList::class.java] = onChangeOrganizationsList
        // The wrapper casts each filtered event and runs this handler under the same mutex.
        val changeOrganizationsListHandler = ChangeOrganizationsListHandler(this, onChangeOrganizationsList)
        events.filter { it is ChangeOrganizationsList }
            .onEach { changeOrganizationsListHandler(it) }
            .launchIn(viewModelScope)

        // Every emission of the schools list replaces the organizations wholesale; their smsOpted
        // flags come from the subscriptions that have already emitted.
        flow { getSchoolsUseCase().getOrNull()?.let { emit(it.schools) } }
            .onEach { list ->
                emit(
                    currentState.copy(
                        organizations = list.map { it.asSchoolModel }
                            .map { model -> smsSchoolIds?.let { model.copy(smsOpted = model.id in it) } ?: model }
                    )
                )
            }
            .launchIn(viewModelScope)

        // The new id is emitted only after setCurrentSchool returns, with the mutex held the whole
        // time.
        val onChangeCurrentOrganization: suspend (ChangeCurrentOrganization, (OrganizationState) -> Unit) -> Unit =
            { event, emit ->
                setCurrentSchool(event.organization.id)
                emit(
                    currentState.copy(
                        currentSchoolId = event.organization.id,
                    )
                )
            }
        if (handlers.containsKey(ChangeCurrentOrganization::class.java)) {
            throw Exception(
                "on<" + ChangeCurrentOrganization::class.java.name +
                    "> was called multiple times. There should only be a single event handler per event type."
            )
        }
        handlers[ChangeCurrentOrganization::class.java] = onChangeCurrentOrganization
        val changeCurrentOrganizationHandler = ChangeCurrentOrganizationHandler(this, onChangeCurrentOrganization)
        events.filter { it is ChangeCurrentOrganization }
            .onEach { changeCurrentOrganizationHandler(it) }
            .launchIn(viewModelScope)

        // Each school from this flow overwrites currentSchoolId, so it can replace an id set
        // earlier by ChangeCurrentOrganization or SelectOrganization; until the first emission the
        // id stays 0 from initialState.
        getCurrentSchoolUseCase()
            .onEach { school ->
                emit(
                    currentState.copy(
                        currentSchoolId = school.id
                    )
                )
            }
            .launchIn(viewModelScope)

        // Nothing is emitted when selectedItemModel is null; otherwise isSubscribe chooses between
        // toggling that organization's SMS flag and making it the current school.
        val onSelectOrganization: suspend (SelectOrganization, (OrganizationState) -> Unit) -> Unit =
            { event, emit ->
                val selectedItemModel = event.selectedItemModel
                if (selectedItemModel != null) {
                    if (event.isSubscribe) {
                        // The new status is the opposite of the selected item's own smsOpted, so
                        // an item showing true asks for false; the item's flag decides the value,
                        // not the one stored in currentState.
                        emit(currentState.run {
                            copy(
                                organizations = organizations.updateSmsStatus(
                                    schoolId = selectedItemModel.id,
                                    smsStatus = selectedItemModel.smsOpted.not()
                                )
                            )
                        })
                    } else {
                        // Only the local currentSchoolId changes here, because unlike
                        // ChangeCurrentOrganization this path does not call setCurrentSchool.
                        emit(
                            currentState.copy(
                                currentSchoolId = selectedItemModel.id
                            )
                        )
                    }
                }
            }
        if (handlers.containsKey(SelectOrganization::class.java)) {
            throw Exception(
                "on<" + SelectOrganization::class.java.name +
                    "> was called multiple times. There should only be a single event handler per event type."
            )
        }
        handlers[SelectOrganization::class.java] = onSelectOrganization
        val selectOrganizationHandler = SelectOrganizationHandler(this, onSelectOrganization)
        events.filter { it is SelectOrganization }
            .onEach { selectOrganizationHandler(it) }
            .launchIn(viewModelScope)
    }

    /**
     * Because this is a getter, each read builds a new state with id 0, no organizations and SMS
     * opt-in off.
     */
    override val initialState: OrganizationState
        get() = OrganizationState(
            currentSchoolId = 0L,
            organizations = listOf(),
            isSmsOptedIn = false
        )

}
