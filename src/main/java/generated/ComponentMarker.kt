package generated

/**
 * Marks a generated component, so that EntryPoints.get casts it to the entry point asked for.
 */
interface ComponentMarker : dagger.hilt.internal.GeneratedComponent
