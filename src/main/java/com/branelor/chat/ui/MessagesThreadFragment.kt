package com.branelor.chat.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.binding.ThreadStateHolder
import app.chat.messages.MessagesThreadStartedCollector
import com.branelor.spartanburgsc.R
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.chat.messages.ChatViewModel
import app.chat.messages.FragmentActivityProviderLambda

/**
 * The screen of one chat thread: its messages, the composer and the attachments being added.
 */
class MessagesThreadFragment : Fragment() {

    /** The chat's view model, kept by the host activity so the chat screens share it. */
    val viewModel: ChatViewModel by ViewModelLazy(
        ChatViewModel::class,
        { FragmentActivityProviderLambda(this, 0).invoke() as ViewModelStore },
        { FragmentActivityProviderLambda(this, 2).invoke() as ViewModelProvider.Factory },
        { FragmentActivityProviderLambda(this, 1).invoke() as CreationExtras },
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_messages_thread, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The header shows each thread the view model loads while the screen is started.
        val header = ThreadStateHolder(view, view.requireViewById(R.id.chatHeader))
        viewLifecycleOwner.lifecycleScope.launch(block = MessagesThreadStartedCollector(this, header))
    }
}
