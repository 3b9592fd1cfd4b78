package listings

/**
 * Retrofit service of the listings backend.
 */
interface ListingsApi
