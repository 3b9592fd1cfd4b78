package com.google.gson.internal

/**
 * An app data source over the object it is given.
 */
class e_2(@JvmField val source: Any?) {
    constructor(source: Any?, marker: Byte) : this(source)

    /** The object this source reads from. */
    val B: Any? get() = source
}
