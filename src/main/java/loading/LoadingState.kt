package loading

/**
 * How far a paged list has loaded: the [page] count so far and whether a load [isLoading].
 */
data class LoadingState(val page: Int, val isLoading: Boolean)
