package com.branelor.chat.ui

import androidx.fragment.app.Fragment

/**
 * The members of a chat thread; its arguments are app.chat.messages.MessagesThreadMembersFragmentArgs.
 */
class MessagesThreadMembersFragment : Fragment()
