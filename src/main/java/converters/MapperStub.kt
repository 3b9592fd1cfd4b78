package converters

import datamappers.DataMapper

/**
 * A mapper picked by kind, over a data mapper or none.
 */
class MapperStub(private val mapper: DataMapper?, private val kind: Int) {
    constructor(kind: Int) : this(null, kind)
}
