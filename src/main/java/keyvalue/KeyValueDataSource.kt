package keyvalue

/**
 * A store of key-value settings.
 */
interface KeyValueDataSource
