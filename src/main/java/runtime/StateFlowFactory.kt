package runtime

/** Compose runtime helpers that the Java restart lambdas call. */
object StateFlowFactory {
    /** updateChangedFlags: the changed flags as a restarted composable passes them on. */
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = W.d_2.S(flags)
}
