package q5

/** A default callback that does nothing. */
class p_2(val kind: Int) : () -> Unit {
    override fun invoke() {}
}
