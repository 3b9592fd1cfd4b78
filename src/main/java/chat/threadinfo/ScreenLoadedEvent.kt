/*
 * Chat thread action carrying the id of the thread whose screen loaded.
 */
package chat.threadinfo

data class ScreenLoadedEvent(
    public val threadId: String
) : ChatThreadAction {
    override fun toString(): String = "ScreenLoaded(threadId=$threadId)"
}
