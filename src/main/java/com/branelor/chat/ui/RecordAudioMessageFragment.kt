package com.branelor.chat.ui

import androidx.fragment.app.Fragment

/**
 * The screen where a voice message for a chat thread is recorded.
 */
class RecordAudioMessageFragment : Fragment()
