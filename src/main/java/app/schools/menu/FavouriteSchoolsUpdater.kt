/*
 * Writes each pending favourite change through the view model, then empties the pending list. A
 * school already favourite in the loaded list keeps the pending item's flag, and any other school
 * gets that flag inverted, so a pending item with isFavourite false becomes a favourite.
 */
package app.schools.menu

/**
 * Saves the pending favourite changes and then clears them.
 */
internal class FavouriteSchoolsUpdater(
    private val viewModel: SchoolsMenuViewModel,
) {
    suspend fun update() {
        val scheduledForRemoval = viewModel.favourites
        for (favorite in scheduledForRemoval) {
            val favoritedSchools = viewModel.schoolsFlow.value.filter { it.isFavourite }
            val unfaved = favoritedSchools.find { it.id == favorite.id }?.takeIf { it.isFavourite }
            val shouldBeFavourite = when {
                unfaved != null -> if (favoritedSchools.isNotEmpty()) favorite.isFavourite else !favorite.isFavourite
                else -> !favorite.isFavourite
            }
            viewModel.setSchoolFavourite(favorite.id, shouldBeFavourite)
        }
        // The list is cleared after the loop, because removing from the ArrayList while iterating
        // it would throw ConcurrentModificationException.
        scheduledForRemoval.clear()
    }
}
