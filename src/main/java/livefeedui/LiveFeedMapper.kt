package livefeedui

/**
 * The live feed's mapper; the live feed paging source holds it and maps posts itself.
 */
class LiveFeedMapper
