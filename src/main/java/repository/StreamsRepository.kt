package repository

/**
 * The live streams repository over its data source.
 */
class StreamsRepository(@JvmField val source: Any?)
