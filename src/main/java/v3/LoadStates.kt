package v3

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

/** LoadState.Loading under its obfuscated name. */
typealias T_2 = LoadState.Loading

/** LoadState.NotLoading under its obfuscated name. */
typealias U_2 = LoadState.NotLoading

/** CombinedLoadStates.refresh under its obfuscated name. */
val CombinedLoadStates.a: LoadState get() = refresh
