package valuemappers

/**
 * A value mapper picked by kind.
 */
class IndexedValueMapper(private val kind: Int)
