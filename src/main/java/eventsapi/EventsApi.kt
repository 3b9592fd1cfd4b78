package eventsapi

/**
 * Retrofit service of the events backend.
 */
interface EventsApi
