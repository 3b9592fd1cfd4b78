package scope

/**
 * Marks the activity component's scope.
 */
interface MainScope
