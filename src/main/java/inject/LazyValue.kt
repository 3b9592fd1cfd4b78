package inject

/**
 * A provider of one binding (javax.inject.Provider, as Dagger's own providers are): get() yields
 * the bound object.
 */
fun interface LazyValue : dagger.internal.Provider<Any?>
