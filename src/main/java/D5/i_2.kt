package D5

/** A default action handler that ignores the action it is given. */
class i_2(val kind: Int) : (Any?) -> Unit {
    override fun invoke(action: Any?) {}
}
