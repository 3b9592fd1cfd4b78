package directory

import N7.Outcome
import app.main.splash.bodyOutcome
import directoryapi.DirectoryApi
import directoryapi.StaffPage
import shared.SourcePair

/**
 * The directory repository over the directory API and its mapper. A failed call gives a failure.
 */
class DirectoryRepository(private val source: SourcePair) {

    /** Page [page] of [size] staff members of section [sectionId] that match [search] (all for an empty one). */
    suspend fun getStaff(sectionId: Long, search: String, page: Int, size: Int): Outcome<StaffPage> =
        bodyOutcome { (source.first as DirectoryApi).getStaff(sectionId, search.ifEmpty { null }, page, size) }
}
