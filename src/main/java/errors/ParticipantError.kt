package errors

/**
 * The participant picker's error, as its state names it.
 */
typealias ParticipantError = app.selection.SelectionSource
