package shared

/**
 * Holds two sources, given to the constructor or set afterwards.
 */
class SourceBundle() {
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null

    constructor(first: Any?, second: Any?) : this() {
        this.first = first
        this.second = second
    }
}
