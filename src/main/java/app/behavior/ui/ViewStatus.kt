package app.behavior.ui

/** Where the behavior screen's data stands. */
sealed interface ViewStatus

/** Nothing was loaded yet. */
object InitialStatus : ViewStatus

/** The student's behavior has loaded. */
object LoadedStatus : ViewStatus

/** The student's behavior could not be loaded. */
object ErrorStatus : ViewStatus
