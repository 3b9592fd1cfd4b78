package viewbinding

import android.widget.Spinner
import com.google.android.material.textfield.TextInputLayout

/**
 * The views of the SMS sign-up dialog: the country spinner and the phone number field.
 */
class SmsNotificationBinding(
    @JvmField val tilPhoneNumber: TextInputLayout,
    @JvmField val spinnerCountry: Spinner,
)
