package scope

import dagger.internal.DoubleCheck

object ScopedProviders {
    /**
     * Dagger's DoubleCheck around [provider]: it is asked on the first get() only.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun cached(provider: dagger.internal.Provider<Any?>): CachedProvider = DoubleCheck.provider(provider) as CachedProvider
}
