package mapping

/**
 * Maps the live feed's posts to list items; the live feed's mapper.
 */
typealias FeedMapper = livefeedui.LiveFeedMapper
