package Ll

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.SharedFlow

/**
 * The read-only view of a shared flow (what asSharedFlow gives): it reads [flow] but cannot emit.
 */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class i0_2<T>(flow: SharedFlow<T>) : SharedFlow<T> by flow
