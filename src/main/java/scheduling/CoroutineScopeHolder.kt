package scheduling

/**
 * The one shared holder; it is also the default [CoroutineScopeState].
 */
object CoroutineScopeHolder : CoroutineScopeState
