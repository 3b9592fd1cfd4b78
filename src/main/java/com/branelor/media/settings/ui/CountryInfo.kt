package com.branelor.media.settings.ui

/**
 * A country of the SMS sign-up spinner: its name and its dialling code, such as "+1".
 */
data class CountryInfo(
    @JvmField val text: String?,
    @JvmField val dialCode: String,
)
