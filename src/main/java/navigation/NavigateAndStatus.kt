package navigation

/**
 * What a screen does after a save: [shouldPop] leaves the screen, [isLoading] keeps the progress.
 */
data class NavigateAndStatus(val shouldPop: Boolean, val isLoading: Boolean)
