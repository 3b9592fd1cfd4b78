package app.behavior.ui

/** Where the behavior screen's data stands. */
sealed interface ViewStatus

/** Nothing was loaded yet. */
object InitialStatus : ViewStatus
