package app.util

import com.branelor.auth.login.ui.adapters.CountryCode

/** A CountryCode with no calling code yet, as the login screen starts out. */
fun CountryCode(): CountryCode = CountryCode("")
