package com.branelor.chat.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.chat.messages.ChatViewModel

/**
 * The list of chat threads. Its arguments may carry "chatThreadId" (and "ui_source") of a thread to
 * open once the first page is shown.
 */
class MessagesListFragment : Fragment() {

    /** The chat's view model, kept by the host activity so the chat screens share it. */
    val viewModel: ChatViewModel by activityViewModels()

    /** The adapter of the thread list, set when the list is built. */
    lateinit var adapter: v3.d1_2<Any, *>

    /** Whether a new first page scrolls the list back to the newest thread. */
    var shouldScrollToLatest: Boolean = true

    /**
     * Sets the fragment's arguments. The list passes null once the first page is shown and the
     * thread its arguments named is opened, so a later page doesn't open it again.
     */
    fun c0(args: Bundle?) {
        arguments = args
    }
}
