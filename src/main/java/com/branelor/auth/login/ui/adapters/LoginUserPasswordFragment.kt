package com.branelor.auth.login.ui.adapters

import androidx.fragment.app.Fragment

/**
 * The sign-in page for a username and password.
 */
class LoginUserPasswordFragment : Fragment()
