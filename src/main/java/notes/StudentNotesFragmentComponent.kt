package notes

/**
 * What Hilt_StudentNotesFragment casts its generated component to; it is only null-checked, so
 * nothing is injected through it.
 */
interface StudentNotesFragmentComponent
