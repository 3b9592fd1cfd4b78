package resource

/**
 * Loaded data, or nothing when it could not be loaded.
 */
sealed interface Resource

data class DataResource(val data: Any?) : Resource

class EmptyResource : Resource
