package app.util

import androidx.lifecycle.ViewModel
import com.branelor.auth.login.ui.adapters.CountryCode
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the selected country code and the countries that can be picked.
 */
class CountryPickerState(initialCountryCode: CountryCode, val countries: List<CountryCode>) : ViewModel() {
    /** Emits the currently selected country code. */
    val selectedCountry = MutableStateFlow(initialCountryCode)

    /** Emits the list of country codes for display. */
    val countryItems = MutableStateFlow(countries)
}
