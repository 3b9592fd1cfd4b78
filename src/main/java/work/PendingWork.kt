package work

/**
 * Work to run again when the list it watches changes.
 */
fun interface PendingWork {
    fun run()
}
