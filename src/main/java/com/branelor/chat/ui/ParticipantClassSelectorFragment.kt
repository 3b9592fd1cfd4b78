package com.branelor.chat.ui

import androidx.fragment.app.Fragment

/**
 * The screen where the recipients of a new chat thread are picked, class by class; its view model
 * is app.chat.messages.ParticipantClassSelectorViewModel.
 */
class ParticipantClassSelectorFragment : Fragment()
