package model

/**
 * A post that was scrolled to at list [position] and is waiting to be handled.
 */
data class PendingItem(val position: Int, val item: HeaderItem)
