package actions

/**
 * A job with no arguments and no result. TaskDispatcher runs its target as one for kind 28 and for
 * every kind it does not list.
 */
fun interface FakeAction {
    fun invoke()
}
