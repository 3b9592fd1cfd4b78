package app.classmenu.reset

/**
 * One-time events of the student notes screen.
 */
sealed interface StudentNotesEvent

/** Replying to a note as a message failed. */
object SendNoteAsMessageFailed : StudentNotesEvent
