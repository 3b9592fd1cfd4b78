package factories

/**
 * An item factory picked by kind.
 */
class ItemFactory(private val kind: Int)
