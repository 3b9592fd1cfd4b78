package v3

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

/** LoadState.Loading by the name its callers use. */
typealias T_2 = LoadState.Loading

/** LoadState.NotLoading by the name its callers use. */
typealias U_2 = LoadState.NotLoading

/** CombinedLoadStates.refresh by the name its callers use. */
val CombinedLoadStates.a: LoadState get() = refresh
