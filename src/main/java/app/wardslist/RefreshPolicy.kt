package app.wardslist

import kotlinx.coroutines.flow.Flow
import wards.Ward

/**
 * Gives the guardian's wards, and again whenever they change.
 */
fun interface RefreshPolicy {
    fun wardsList(): Flow<List<Ward>>
}
