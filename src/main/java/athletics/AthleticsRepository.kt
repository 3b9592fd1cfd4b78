package athletics

import shared.SourcePair

/**
 * The athletics repository over the athletics API and its mapper.
 */
class AthleticsRepository(private val source: SourcePair)
