package state

import com.branelor.core.ui.ViewState

/** A screen's [viewState] and whether it has nothing to list. */
data class UiState(val viewState: ViewState, val isEmptyState: Boolean)
