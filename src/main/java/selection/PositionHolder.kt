package selection

/**
 * Holds the position last picked in a list or spinner.
 */
class PositionHolder {
    var position: Int = 0
}
