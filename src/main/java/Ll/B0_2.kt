package Ll

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * MutableStateFlow by the name its callers use: a state flow that starts with [initial].
 */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class B0_2<T>(initial: T) : MutableStateFlow<T> by MutableStateFlow(initial)
