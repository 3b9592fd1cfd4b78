/*
 * Reacts to a country pick in the SMS screen's spinner by styling the picked view, storing its
 * position, and setting up the phone field.
 */
package app.notifications.settings

import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import com.branelor.media.settings.ui.CountryInfo
import com.branelor.media.settings.ui.SMSNotificationFragment
import com.branelor.spartanburgsc.R
import selection.PositionHolder
import viewbinding.SmsNotificationBinding

internal class CountrySpinnerListener(
    private val fragment: SMSNotificationFragment,
    private val positionHolder: PositionHolder,
    private val binding: SmsNotificationBinding,
    private val countries: List<CountryInfo>
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        view?.let {
            val context = fragment.context
            // If the fragment has no context, the call yields null and the background is cleared.
            it.background = context?.getDrawable(R.drawable.spinner_background)
        }
        view?.findViewById<ImageView>(R.id.ivDropdownIcon)?.apply {
            visibility = View.VISIBLE
        }
        positionHolder.position = position
        // The field is enabled only for ids below the last index. With 5 countries, last is 4, so
        // ids 0 to 3 enable it and id 4 disables it.
        binding.tilPhoneNumber.isEnabled = id.toInt() < countries.indices.last
        // The prefix comes from the spinner's selected item, not from the countries list.
        binding.tilPhoneNumber.prefixText = (binding.spinnerCountry.selectedItem as CountryInfo).dialCode
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
