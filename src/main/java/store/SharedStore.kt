package store

/**
 * The app-wide store that the store view models read.
 */
class SharedStore
