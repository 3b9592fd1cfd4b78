package com.branelor.auth.login.ui

import androidx.fragment.app.Fragment

/**
 * The list of countries to pick the phone number's dialling code from; its arguments carry the
 * current choice.
 */
class CountryCodeSelectorFragment : Fragment()
