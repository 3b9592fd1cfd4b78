package athleticsapi

/**
 * Retrofit service of the athletics backend.
 */
interface AthleticsApi
