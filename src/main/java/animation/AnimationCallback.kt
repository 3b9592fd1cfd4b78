package animation

/**
 * Told when the list it watches changes.
 */
fun interface AnimationCallback {
    fun setActive(active: Boolean)
}
