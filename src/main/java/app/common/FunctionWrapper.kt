package app.common

import androidx.lifecycle.Observer

/**
 * A one-argument callback that takes each value through [accept]; as an [Observer] it can watch a
 * LiveData directly.
 */
interface FunctionWrapper : Observer<Any?> {

    fun accept(t: Any?)

    override fun onChanged(value: Any?) = accept(value)
}
