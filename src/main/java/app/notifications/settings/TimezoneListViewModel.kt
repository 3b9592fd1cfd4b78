package app.notifications.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.dining.locale.UseCase
import app.ui.NavigationViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import models.TimeZoneData
import outcome.FailureOutcome
import outcome.SuccessOutcome
import timezones.TimeZoneItem
import usecases.ChatThreadDataSourceFactory

@HiltViewModel
public class TimezoneListViewModel @Inject internal constructor(
    private val getTimeZonesUseCase: UseCase,
    public val saveUserTimeZoneUseCase: ChatThreadDataSourceFactory
) : NavigationViewModel() {

    /**
     * Starts empty, so collectors see an empty list until the load succeeds.
     */
    private val mutableTimeZonesStateFlow: MutableStateFlow<List<TimeZoneItem>> =
        MutableStateFlow(emptyList())

    public val timeZonesStateFlow: StateFlow<List<TimeZoneItem>> = mutableTimeZonesStateFlow

    private val mutableTimeZonesLiveData: MutableLiveData<List<TimeZoneItem>> =
        MutableLiveData(ArrayList())

    public val timeZonesLiveData: MutableLiveData<List<TimeZoneItem>> = mutableTimeZonesLiveData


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
                            TimeZoneItem(tz.name)
                        }
                }
            }
        }
    }
}
