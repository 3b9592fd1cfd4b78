package com.branelor.auth.login.ui.adapters

/**
 * A country's calling code, as the country picker lists it.
 */
data class CountryCode(val countryCodeNumber: String)
