package app.students

import N7.Outcome
import student.AssignmentHost

/**
 * Gives one page of the behavior notes of a student.
 */
interface FetchStudentNotesUseCase {
    /** Loads up to [size] notes of [classId] from [cursor] (empty for the first page). */
    suspend fun fetchStudentNotes(classId: String, cursor: String, size: Int): Outcome<AssignmentHost>
}
