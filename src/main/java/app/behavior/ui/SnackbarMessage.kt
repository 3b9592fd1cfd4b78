package app.behavior.ui

/** A message the behavior screen shows in a snackbar. */
data class SnackbarMessage(val message: String)
