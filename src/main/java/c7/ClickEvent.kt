package c7

/**
 * A one-shot UI event: the screen acts on it while it is not yet consumed.
 */
data class ClickEvent<T>(
    val value: T,
    val consumed: Boolean,
)
