package app.schools.domain

/**
 * Marks school [schoolId] as one of the user's favourites, or unmarks it.
 */
fun interface SetSchoolFavouriteUseCase {
    suspend operator fun invoke(schoolId: Long, favourite: Boolean)
}
