package h2

import androidx.lifecycle.ViewModel

/**
 * ViewModel by the name its callers use, for the Java view models that extend it.
 */
abstract class t0_2 : ViewModel()
