package com.branelor.chat.ui

import androidx.fragment.app.Fragment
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
}
