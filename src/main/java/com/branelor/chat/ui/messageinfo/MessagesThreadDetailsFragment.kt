package com.branelor.chat.ui.messageinfo

/**
 * The details of one chat message (who read it, its report); Hilt_MessagesThreadDetailsFragment
 * gives it its Hilt wiring. Its arguments are app.ui.fragments.MessagesThreadDetailsArgs.
 */
class MessagesThreadDetailsFragment : Hilt_MessagesThreadDetailsFragment()
