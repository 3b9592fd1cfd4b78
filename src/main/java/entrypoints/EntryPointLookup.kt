package entrypoints

import dagger.hilt.EntryPoints

/**
 * Hilt's EntryPoints under the name the image editor's Hilt base imports.
 */
object EntryPointLookup {
    /** The generated component of [component], cast to [entryPoint]. */
    @JvmStatic
    fun <T> get(component: Any, entryPoint: Class<T>): T = EntryPoints.get(component, entryPoint)
}
