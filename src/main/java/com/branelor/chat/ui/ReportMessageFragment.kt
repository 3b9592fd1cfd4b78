package com.branelor.chat.ui

import androidx.fragment.app.Fragment

/**
 * The screen where a chat message is reported; its arguments are ReportMessageFragmentArgs.
 */
class ReportMessageFragment : Fragment()
