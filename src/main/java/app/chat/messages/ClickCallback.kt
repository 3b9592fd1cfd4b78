package app.chat.messages

/**
 * A click handler that calls [click], which callers have resolved before the handler is made.
 * [kind] tells which handler it was made for.
 */
class ClickCallback(private val click: (() -> Unit)?, val kind: Int) : () -> Unit {
    override fun invoke() {
        click!!()
    }
}
