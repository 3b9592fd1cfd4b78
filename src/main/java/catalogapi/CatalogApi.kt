package catalogapi

/**
 * Retrofit service of the catalog backend.
 */
interface CatalogApi
