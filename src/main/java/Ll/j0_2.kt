package Ll

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.StateFlow

/**
 * The read-only view of a state flow (what asStateFlow gives): it reads [flow] but cannot set it.
 */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class j0_2<T>(flow: StateFlow<T>) : StateFlow<T> by flow
