/*
 * Callers must type-check value, for example with is or when, to learn which constructor set it,
 * since its static type is Any.
 */
package wrappers

import modules.ModuleRegistry

import android.util.DisplayMetrics

/**
 * A wrapper holding either a module registry or display metrics.
 * @property value the actual value being wrapped.
 */
class ValueWrapper {

    val value: Any

    constructor(remote: ModuleRegistry) {
        value = remote
    }

    constructor(displayMetrics: DisplayMetrics) {
        value = displayMetrics
    }
}
