package app.notifications.settings

import com.branelor.media.settings.ui.CountryInfo

/**
 * The country picked for the SMS phone number, or null before one is picked.
 */
data class CountryState(
    @JvmField val selectedCountry: CountryInfo?,
)
