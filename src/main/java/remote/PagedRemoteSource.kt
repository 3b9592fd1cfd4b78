package remote

/**
 * A paged remote source over an API and the mapper of its items.
 */
class PagedRemoteSource(@JvmField val api: Any?, @JvmField val mapper: Any?)
