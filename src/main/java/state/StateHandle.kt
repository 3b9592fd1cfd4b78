package state

/**
 * The saved state of one view model.
 */
typealias StateHandle = androidx.lifecycle.SavedStateHandle
