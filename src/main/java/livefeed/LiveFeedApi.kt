package livefeed

/**
 * Retrofit service of the live feed backend.
 */
interface LiveFeedApi
