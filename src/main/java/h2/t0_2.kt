package h2

import androidx.lifecycle.ViewModel

/**
 * ViewModel under its obfuscated name, for the Java view models that extend it.
 */
abstract class t0_2 : ViewModel()
