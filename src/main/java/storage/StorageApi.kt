package storage

/**
 * Retrofit service of the storage backend.
 */
interface StorageApi
