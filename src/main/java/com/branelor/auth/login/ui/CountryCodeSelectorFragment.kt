/*
 * Shows the country items of a fragment-scoped picker view model as a single-choice list of
 * dialling codes, with the current selection checked. A tap writes the chosen code into that view
 * model and into the activity-scoped login view model, then pops this page off the back stack, so
 * the sign-in page reads the new choice from the shared model.
 */
package com.branelor.auth.login.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.util.CountryPickerState
import app.util.LoginViewModel
import com.branelor.app.SchoolApp

/**
 * The list of countries to pick the phone number's dialling code from; its arguments carry the
 * current choice.
 */
class CountryCodeSelectorFragment : Fragment() {
    /**
     * Scoped to this fragment, so its choice does not outlive the page; the login view model below
     * carries it on.
     */
    val viewModel: CountryPickerState by viewModels {
        (requireActivity().application as SchoolApp).viewModelFactory(defaultViewModelProviderFactory)
    }
    private val loginViewModel: LoginViewModel by activityViewModels {
        (requireActivity().application as SchoolApp).viewModelFactory(requireActivity().defaultViewModelProviderFactory)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Read once; the positions in the click listener index this same list, as the adapter maps
        // it in order.
        val codes = viewModel.countryItems.value
        val list = ListView(requireContext())
        list.choiceMode = ListView.CHOICE_MODE_SINGLE
        list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_single_choice, codes.map { it.countryCodeNumber })
        list.setItemChecked(codes.indexOf(viewModel.selectedCountry.value), true)
        // The chosen code becomes the phone sign-in's, and the page closes.
        list.setOnItemClickListener { _, _, position, _ ->
            viewModel.selectedCountry.value = codes[position]
            loginViewModel.selectedCountry.value = codes[position]
            findNavController().popBackStack()
        }
        return list
    }
}
