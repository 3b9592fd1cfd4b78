package navigation

/**
 * The direction of a navigate-up event: it names no destination.
 */
object DefaultDirection : DirectionState(null)
