package factories

import config.FlagConfig

/**
 * An entry factory picked by kind, with a flag configuration or none.
 */
class EntryFactory(private val flagConfig: FlagConfig?, private val kind: Int) {
    constructor(kind: Int) : this(null, kind)
}
