package roomsapi

/**
 * Retrofit service of the rooms backend.
 */
interface RoomsApi
