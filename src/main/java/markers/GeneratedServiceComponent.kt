package markers

/**
 * Marks a generated component, so that EntryPoints.get casts it to the entry point asked for.
 */
interface GeneratedServiceComponent : dagger.hilt.internal.GeneratedComponent
