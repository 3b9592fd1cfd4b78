package holders

/** Hands out a value on demand. */
interface ValueProvider {
    fun provide(): Any
}
