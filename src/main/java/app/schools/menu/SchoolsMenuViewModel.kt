/*
 * Holds the schools menu sheet's state as state flows, filled from use cases when the view model
 * is built. It also keeps a plain list of pending favourite changes that UI listeners fill and
 * FavouriteSchoolsUpdater drains. init launches three jobs in viewModelScope: a subscription
 * lookup, a one-shot schools load and a collection of the current school.
 */
package app.schools.menu

import androidx.lifecycle.viewModelScope
import analytics.Analytics
import app.chat.ChatUtils
import app.notifications.SubscriptionResponse
import app.schools.data.DividerItem
import app.schools.data.asSchoolModel
import app.schools.domain.SetCurrentSchoolUseCase
import app.schools.domain.SetSchoolFavouriteUseCase
import app.schools.usecase.GetSchoolsUseCase
import app.dining.locale.GetSubscriptionsUseCase
import app.ui.NavigationViewModel
import com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import preferences.SharedPreferencesManager
import school.CombinedFeedUseCase

/**
 * ViewModel for [SchoolsMenuBottomSheetDialog].
 */
@HiltViewModel
class SchoolsMenuViewModel @Inject constructor(
    getSubscriptions: GetSubscriptionsUseCase,
    val analytics: Analytics,
    val sharedPreferencesManager: SharedPreferencesManager,
    getSchoolsUseCase: GetSchoolsUseCase,
    getCurrentSchoolUseCase: CombinedFeedUseCase,
    val setSchoolFavourite: SetSchoolFavouriteUseCase,
    val setCurrentSchool: SetCurrentSchoolUseCase,
) : NavigationViewModel() {

    /** The app's stored settings; the same manager as [sharedPreferencesManager]. */
    val preferences: SharedPreferencesManager
        get() = sharedPreferencesManager

    /**
     * Starts false and takes the isSubscribed value from the subscriptions response.
     * SchoolsMenuVisibilityCollector reads it to pick the sheet title.
     */
    private val isLoading = MutableStateFlow(false)
    val isLoadingFlow = isLoading.asStateFlow()
    /**
     * Sent with each SchoolFavouriteEvent and reset to empty whenever the current school emits.
     */
    var filter: String = ""

    private val schools = MutableStateFlow(emptyList<DividerItem>())
    val schoolsFlow = schools.asStateFlow()
    private val isSubscribed = MutableStateFlow(false)
    /** Whether the subscribe-to-schools button shows (SchoolsMenuVisibilityCollector). */
    val isSubscribedFlow = isSubscribed.asStateFlow()

    private val currentSchoolId = MutableStateFlow(0L)
    val currentSchoolIdFlow = currentSchoolId.asStateFlow()

    /**
     * Pending changes are kept in the order they were checked, duplicates included.
     */
    val favourites = ArrayList<DividerItem>()

    /**
     * Both names refer to the same flow object; isSmsOptedIn only narrows the exposed type.
     */
    val isSmsOptedInState = MutableStateFlow(false)
    val isSmsOptedIn: StateFlow<Boolean> = isSmsOptedInState

    /**
     * Saves the favourites the user changed in the sheet.
     */
    suspend fun favouriteSubscriptionSchools() {
        FavouriteSchoolsUpdater(this).update()
    }

    init {
        viewModelScope.launch {
            val subscriptions = getSubscriptions.execute()
            // A null extraction result, or missing data or flag, leaves the value false.
            isLoading.value = (ChatUtils.extract(subscriptions) as SubscriptionResponse?)?.data?.isSubscribed ?: false
        }
        // This is set synchronously in init, before any launched work runs, so the button flow
        // starts true.
        isSubscribed.value = true
        // The flow emits at most once. A result that holds no value emits nothing, which leaves
        // the list empty.
        flow { getSchoolsUseCase().getOrNull()?.let { emit(it.schools.map { school -> school.asSchoolModel }) } }.onEach {
            schools.value = it
        }.launchIn(viewModelScope)
        getCurrentSchoolUseCase().onEach {
            // -1 marks that there is no current school; 0 is the starting value before the first
            // emission.
            currentSchoolId.value = it?.id ?: -1L
            if (filter.isNotEmpty()) {
                filter = ""
            }
        }.launchIn(viewModelScope)
    }
}
