package common

/**
 * A loaded value ([data]) and whether a reload of it is under way ([isRefreshing]).
 */
data class DataState<T>(val data: T, val isRefreshing: Boolean = false)
