package app.util

import com.branelor.auth.login.ui.adapters.CountryCode
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

/** A CountryCode with no calling code yet, as the login screen starts out. */
fun CountryCode(): CountryCode = CountryCode("")

/**
 * Every country's calling code once ("+1", "+7", "+20", ...), from the phone-number metadata, read
 * once for the sign-in page and its picker.
 */
fun callingCodes(): List<CountryCode> = allCallingCodes

private val allCallingCodes: List<CountryCode> by lazy {
    val numbers = PhoneNumberUtil.getInstance()
    numbers.supportedRegions.map { numbers.getCountryCodeForRegion(it) }.distinct().sorted().map { CountryCode("+$it") }
}

/** The calling code of the device's country, or none when its country is not known. */
fun localCallingCode(): CountryCode {
    val number = PhoneNumberUtil.getInstance().getCountryCodeForRegion(Locale.getDefault().country)
    return if (number == 0) CountryCode() else CountryCode("+$number")
}
