package app.schools.domain

/**
 * Makes school [schoolId] the one the user is on; the current-school flow then emits it.
 */
fun interface SetCurrentSchoolUseCase {
    suspend operator fun invoke(schoolId: Long)
}
