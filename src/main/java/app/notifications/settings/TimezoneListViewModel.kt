package app.notifications.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.dining.locale.UseCase
import app.ui.NavigationViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import models.TimeZoneData
import N7.FailureOutcome
import N7.SuccessOutcome
import timezone.TimezoneItem

@HiltViewModel
public class TimezoneListViewModel @Inject internal constructor(
    private val getTimeZonesUseCase: UseCase,
    public val saveUserTimeZoneUseCase: UseCase
) : NavigationViewModel() {

    /**
     * Starts empty, so collectors see an empty list until the load succeeds.
     */
    private val mutableTimeZonesStateFlow: MutableStateFlow<List<TimezoneItem>> =
        MutableStateFlow(emptyList())

    public val timeZonesStateFlow: StateFlow<List<TimezoneItem>> = mutableTimeZonesStateFlow

    /**
     * The zones shown as checked; the screen adds the user's current zone to it.
     */
    public val mutableTimeZones: MutableLiveData<MutableList<TimezoneItem>> =
        MutableLiveData(ArrayList())

    public val selectedTimeZones: MutableLiveData<MutableList<TimezoneItem>> = mutableTimeZones


    /**
     * Loads zones once per view model. On failure the list stays empty and nothing is reported.
     */
    init {
        viewModelScope.launch {
            when (val outcome = getTimeZonesUseCase.getTimeZones()) {
                is FailureOutcome -> {}
                is SuccessOutcome<*> -> {
                    // The cast assumes data is a list of TimeZoneData. Elements of another type
                    // throw ClassCastException inside map.
                    mutableTimeZonesStateFlow.value =
                        (outcome.data as List<TimeZoneData>).map { tz ->
                            TimezoneItem(tz.name)
                        }
                }
            }
        }
    }

    /**
     * Saves [item] as the user's time zone; on success the screen closes.
     */
    public fun saveUserTimeZone(item: TimezoneItem) {
        viewModelScope.launch { saveTimezoneCoroutine(this@TimezoneListViewModel, item.name) }
    }

    /** The rows the list must redraw because the checked zones changed. */
    public val refreshedItems: MutableSharedFlow<TimezoneItem> = MutableSharedFlow(extraBufferCapacity = 64)

    /** Asks the list to redraw [item]'s row. */
    public fun refresh(item: TimezoneItem) {
        refreshedItems.tryEmit(item)
    }
}
