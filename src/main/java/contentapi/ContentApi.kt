package contentapi

/**
 * Retrofit service of the content backend.
 */
interface ContentApi
