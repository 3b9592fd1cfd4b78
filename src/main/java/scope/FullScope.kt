package scope

/**
 * Marks the fragment component's scope.
 */
interface FullScope
