package scope

/**
 * A provider that asks its delegate once and keeps the object (Dagger's DoubleCheck).
 */
typealias CachedProvider = dagger.internal.DoubleCheck<Any?>
