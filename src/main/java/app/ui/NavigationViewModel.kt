/*
 * Gives view models a shared flow of navigation events, each emitted from a viewModelScope
 * coroutine. navigate wraps a NavDirections in DirectionState, and navigateUp sends
 * DefaultDirection.
 */
package app.ui

import navigation.DefaultDirection
import navigation.DirectionState
import events.NavigationEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import androidx.navigation.NavDirections

abstract class NavigationViewModel : ViewModel() {

    /**
     * With no replay or buffer, emit waits until every subscriber has received the event, and an
     * event sent while nothing collects is lost.
     */
    val channel = MutableSharedFlow<NavigationEvent>()

    fun navigate(direction: NavDirections) {
        viewModelScope.launch {
            channel.emit(
                NavigationEvent(
                    DirectionState(direction), isNavigatedBack = false
                )
            )
        }
    }

    fun navigateUp() {
        viewModelScope.launch {
            channel.emit(NavigationEvent(DefaultDirection, isNavigatedBack = false))
        }
    }
}
