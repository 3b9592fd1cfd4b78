package diningapi

/**
 * Retrofit service of the dining backend.
 */
interface DiningApi
