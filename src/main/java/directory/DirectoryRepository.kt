package directory

import shared.SourcePair

/**
 * The directory repository over the directory API and its mapper.
 */
class DirectoryRepository(private val source: SourcePair)
