package athleticsmappers

import datamappers.DataMapper

/**
 * Maps athletics data.
 */
class AthleticsMapper(private val dataMapper: DataMapper)
