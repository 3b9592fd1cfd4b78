package selection

/**
 * A screen whose list lets the user pick items by id.
 */
interface SelectionHost {
    val selection: Selection

    /**
     * The picked items of the list.
     */
    fun interface Selection {
        fun select(id: Long)
    }
}
