package modules

/**
 * A module registry, one of the two values a wrappers.ValueWrapper can hold.
 */
interface ModuleRegistry
