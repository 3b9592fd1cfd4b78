package app.chat.messages

/**
 * What the chat screen is showing: a new thread being composed, or an existing thread loading.
 */
enum class LoadState {
    NewThread,
    LoadingThread,
}
