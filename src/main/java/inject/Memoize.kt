package inject

import dagger.internal.DoubleCheck

object Memoize {
    /**
     * Dagger's DoubleCheck around [provider]: the first get() asks [provider], later ones return
     * that same object.
     */
    @JvmStatic
    fun wrap(provider: LazyValue): LazyValue {
        val cached = DoubleCheck.provider(provider)
        return LazyValue { cached.get() }
    }
}
