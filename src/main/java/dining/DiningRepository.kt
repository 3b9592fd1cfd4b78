package dining

/**
 * The dining repository over its data source.
 */
class DiningRepository(@JvmField val dataSource: Any?)
