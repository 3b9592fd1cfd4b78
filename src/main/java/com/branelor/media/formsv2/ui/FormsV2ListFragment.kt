package com.branelor.media.formsv2.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.chat.flows.MediaMenuViewModel
import com.branelor.app.SchoolApp
import com.branelor.media.forms.ui.showForms
import com.branelor.spartanburgsc.R

/**
 * The forms (v2) list screen, the FORMS_V2 section's: the forms page's forms, a tapped one opening
 * its details. Its view model comes from the app component, as DispatchLambda kind 6 takes the
 * owner's factory.
 */
class FormsV2ListFragment : Fragment() {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        (requireActivity().application as SchoolApp).viewModelFactory(super.defaultViewModelProviderFactory)
    }

    private val viewModel: MediaMenuViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_forms, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showForms(view.requireViewById(R.id.rv_forms), viewModel)
    }
}
