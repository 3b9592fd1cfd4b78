package com.branelor.media.settings.ui

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.notifications.settings.CountrySpinnerListener
import app.notifications.settings.CountryState
import app.notifications.settings.CountryViewHolder
import app.notifications.settings.NotificationChannelViewModel
import app.notifications.settings.AnnouncementChannelsViewModel
import app.notifications.settings.SmsViewModelStoreProvider
import app.notifications.settings.smsDelayCoroutine
import com.branelor.spartanburgsc.R
import com.google.android.material.textfield.TextInputLayout
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale
import kotlinx.coroutines.launch
import selection.PositionHolder
import viewbinding.SmsNotificationBinding

/**
 * The SMS sign-up dialog: the user enters a phone number to receive announcements by text.
 * The opener passes the shared channel state and the callbacks for the two ways it ends.
 * Sending the number asks the backend to verify it (AnnouncementChannelsViewModel, shared through the
 * activity with the announcements screen, which shows a refusal); sending again waits five minutes.
 */
class SMSNotificationFragment : DialogFragment() {
    lateinit var viewModel: NotificationChannelViewModel

    /**
     * Runs when the user closes the dialog without verifying a number.
     */
    var onCancel: (() -> Unit)? = null

    /**
     * Runs once the number is verified.
     */
    var onNumberVerified: (() -> Unit)? = null

    /**
     * Whether the user may ask for the verification code again.
     */
    private var resendEnabled = true

    private var sendButton: Button? = null

    val announcementChannelsViewModel: AnnouncementChannelsViewModel by createViewModelLazy(
        AnnouncementChannelsViewModel::class,
        { SmsViewModelStoreProvider(this, 0)() as ViewModelStore },
        { SmsViewModelStoreProvider(this, 1)() as CreationExtras },
        { SmsViewModelStoreProvider(this, 2)() as ViewModelProvider.Factory },
    )

    fun setResendEnabled(enabled: Boolean) {
        resendEnabled = enabled
        sendButton?.isEnabled = enabled
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_sms_notification, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = SmsNotificationBinding(view.requireViewById<TextInputLayout>(R.id.tilPhoneNumber), view.requireViewById<Spinner>(R.id.spinnerCountry))
        val countries = countries()
        binding.spinnerCountry.adapter = CountryAdapter(requireContext(), countries)
        binding.spinnerCountry.onItemSelectedListener = CountrySpinnerListener(this, PositionHolder(), binding, countries)
        val send = view.requireViewById<Button>(R.id.btnSendSms)
        sendButton = send
        send.isEnabled = resendEnabled
        send.setOnClickListener {
            setResendEnabled(false)
            viewLifecycleOwner.lifecycleScope.launch { smsDelayCoroutine(this@SMSNotificationFragment) }
            val country = binding.spinnerCountry.selectedItem as CountryInfo
            viewModel.countryState.value = CountryState(country)
            val number = country.dialCode + binding.tilPhoneNumber.editText?.text.toString()
            announcementChannelsViewModel.requestPhoneVerification(null, number, viewModel)
        }
        announcementChannelsViewModel.smsEnabledState.observe(viewLifecycleOwner) { verified ->
            if (verified == true) {
                onNumberVerified?.invoke()
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        sendButton = null
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancel?.invoke()
    }

    /** The countries that phone numbers are known for, by name, with their dialling codes. */
    private fun countries(): List<CountryInfo> {
        val numbers = PhoneNumberUtil.getInstance()
        return numbers.supportedRegions.map { CountryInfo(Locale("", it).displayCountry, "+" + numbers.getCountryCodeForRegion(it)) }
            .sortedBy { it.text }
    }

    /** The spinner's rows: a country's name and dialling code (CountryViewHolder's views). */
    private class CountryAdapter(context: Context, countries: List<CountryInfo>) :
        ArrayAdapter<CountryInfo>(context, R.layout.item_country, R.id.textViewCountry, countries) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
            bind(super.getView(position, convertView, parent), position)

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
            bind(super.getDropDownView(position, convertView, parent), position)

        private fun bind(view: View, position: Int): View {
            val country = getItem(position)!!
            CountryViewHolder(view).countryText.text = "${country.text} (${country.dialCode})"
            return view
        }
    }
}
