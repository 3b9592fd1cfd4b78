package app.di

/**
 * Wraps one source.
 */
class SourceWrapper(@JvmField val source: Any?) {
    constructor(source: Any?, marker: Char) : this(source)
}
