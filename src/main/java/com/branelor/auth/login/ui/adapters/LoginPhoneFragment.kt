package com.branelor.auth.login.ui.adapters

import androidx.fragment.app.Fragment

/**
 * The sign-in page for a phone number and the code sent to it.
 */
class LoginPhoneFragment : Fragment()
