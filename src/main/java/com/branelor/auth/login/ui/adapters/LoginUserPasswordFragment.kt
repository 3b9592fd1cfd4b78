/*
 * Wires the username-and-password layout to the activity-scoped login view model, which this page
 * shares with the phone page. Submit passes the three fields to login. Observers show general,
 * password and empty-username errors, prefill a remembered username and call
 * MainActivity.onSignedIn on success. Other buttons start a continuation or move to the phone
 * page.
 */
package com.branelor.auth.login.ui.adapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.util.LoginViewModel
import app.util.ResendPhoneCodeContinuation
import kotlinx.coroutines.launch
import com.branelor.app.SchoolApp
import com.branelor.app.main.activity.MainActivity
import android.widget.EditText
import android.widget.TextView
import com.branelor.spartanburgsc.R

/**
 * The sign-in page for a username and password.
 */
class LoginUserPasswordFragment : Fragment() {
    // The view model comes from the app component, as MainActivity's do.
    val viewModel: LoginViewModel by activityViewModels {
        (requireActivity().application as SchoolApp).viewModelFactory(requireActivity().defaultViewModelProviderFactory)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_login_user_password, container, false)
        val username = root.findViewById<EditText>(R.id.username)!!
        val password = root.findViewById<EditText>(R.id.password)!!
        val school = root.findViewById<EditText>(R.id.school)!!
        root.findViewById<View>(R.id.submit)!!.setOnClickListener {
            viewModel.login(username.text.toString(), password.text.toString(), school.text.toString())
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { root.findViewById<TextView>(R.id.error)!!.text = it }
        viewModel.passwordError.observe(viewLifecycleOwner) { password.error = it }
        // The value is a flag, not a message: true shows the empty-username string, false clears
        // the error.
        viewModel.usernameError.observe(viewLifecycleOwner) { empty ->
            username.error = if (empty) getString(R.string.login_username_empty) else null
        }
        // The host must be MainActivity, or the cast throws.
        viewModel.successEvent.observe(viewLifecycleOwner) { if (it) (requireActivity() as MainActivity).onSignedIn() }
        // Fills the field only while it is empty, so text the user typed is never overwritten.
        viewModel.rememberedUsername.asLiveData().observe(viewLifecycleOwner) { if (username.text.isEmpty()) username.setText(it) }
        // A reset is sent for the address in the username field.
        root.findViewById<View>(R.id.resetPassword)!!.setOnClickListener {
            // Loading starts first; the continuation then runs in the fragment's lifecycle scope,
            // not the view's.
            viewModel.startLoading(null)
            lifecycleScope.launch { ResendPhoneCodeContinuation(viewModel, username.text.toString())() }
        }
        // The shared view model keeps its state across this switch.
        root.findViewById<View>(R.id.usePhone)!!.setOnClickListener { findNavController().navigate(R.id.loginPhone) }
        return root
    }
}
