/*
 * Wires the phone sign-in layout to the activity-scoped login view model. Buttons open the
 * calling-code picker, request a code, submit it or resend, and observers copy the selected code,
 * error text and success event back into the views. Success hands control to
 * MainActivity.onSignedIn.
 */
package com.branelor.auth.login.ui.adapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.util.LoginViewModel
import app.util.LoginWithUsernameContinuation
import com.branelor.app.SchoolApp
import com.branelor.app.main.activity.MainActivity
import com.branelor.spartanburgsc.R
import kotlinx.coroutines.launch

/**
 * The sign-in page for a phone number and the code sent to it.
 */
class LoginPhoneFragment : Fragment() {
    // Shared with the password page, as both sign in through one view model.
    val viewModel: LoginViewModel by activityViewModels {
        (requireActivity().application as SchoolApp).viewModelFactory(requireActivity().defaultViewModelProviderFactory)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_login_phone, container, false)
        val countryCode = root.findViewById<Button>(R.id.countryCode)!!
        val phone = root.findViewById<EditText>(R.id.phone)!!
        val code = root.findViewById<EditText>(R.id.code)!!
        countryCode.setOnClickListener {
            // The picker shown here marks its choice from its own view model, not from this
            // argument.
            findNavController().navigate(R.id.countryCodeSelector, bundleOf("countryCode" to viewModel.selectedCountry.value.countryCodeNumber))
        }
        // The code goes to the chosen calling code followed by the national number.
        root.findViewById<View>(R.id.sendCode)!!.setOnClickListener {
            // No separator is added: code "+44" and field "7700900123" give "+447700900123".
            viewModel.submitLogin(viewModel.selectedCountry.value.countryCodeNumber + phone.text, null)
        }
        // This is the second step: no number, only the typed code.
        root.findViewById<View>(R.id.submit)!!.setOnClickListener { viewModel.submitLogin(null, code.text.toString()) }
        root.findViewById<View>(R.id.resendCode)!!.setOnClickListener {
            // Loading starts before the continuation runs in the fragment's lifecycle scope.
            viewModel.startLoading(null)
            lifecycleScope.launch { LoginWithUsernameContinuation(viewModel)() }
        }
        // Keeps the button label in step with the shared selection, including a choice made on the
        // picker page.
        viewModel.selectedCountry.asLiveData().observe(viewLifecycleOwner) { countryCode.text = it.countryCodeNumber }
        viewModel.errorMessage.observe(viewLifecycleOwner) { root.findViewById<TextView>(R.id.error)!!.text = it }
        // The host must be MainActivity, or the cast throws.
        viewModel.successEvent.observe(viewLifecycleOwner) { if (it) (requireActivity() as MainActivity).onSignedIn() }
        return root
    }
}
