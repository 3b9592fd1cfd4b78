package datamappers

/**
 * A data mapper picked by kind.
 */
class DataMapper(private val kind: Int)
