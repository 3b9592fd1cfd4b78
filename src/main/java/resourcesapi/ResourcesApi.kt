package resourcesapi

/**
 * Retrofit service of the resources backend.
 */
interface ResourcesApi
