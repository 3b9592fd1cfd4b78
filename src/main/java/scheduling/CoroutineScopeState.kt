package scheduling

/**
 * A state that dispatch.SuspendState0 hands out as its default.
 */
interface CoroutineScopeState
