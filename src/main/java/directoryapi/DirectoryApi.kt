package directoryapi

/**
 * Retrofit service of the directory backend.
 */
interface DirectoryApi
