package events

import navigation.DirectionState

/**
 * A navigation request from a view model: go to [state]'s direction, or back when it has none.
 * Java collectors know it by this name; Kotlin code calls it NavigationEvent.
 */
data class TermsResult(val state: DirectionState, val isNavigatedBack: Boolean)
