package events

import navigation.DirectionState

/**
 * One navigation request that a view model sends to its screen.
 */
data class NavigationEvent(val state: DirectionState, val isNavigatedBack: Boolean)
