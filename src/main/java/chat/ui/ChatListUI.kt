package chat.ui

/**
 * One page of chat threads as the chat list shows it. [next] and [previous] are the tokens of the
 * pages around it; [pageInfo] is the number of pages.
 */
data class ChatListUI(
    val chatThreads: List<ChatThreadUI>,
    val next: String,
    val previous: String,
    val totalItems: Int,
    val pageInfo: Int,
)
