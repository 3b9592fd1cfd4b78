package com.branelor.forms.ui.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.actions.LambdaSwitchAction
import com.branelor.app.SchoolApp
import com.branelor.spartanburgsc.R
import kotlinx.coroutines.launch

/**
 * A form's details in the rooms forms: its title and its responses, loaded again each time the
 * screen starts. Its view model comes from the app component, as a Hilt fragment's would.
 */
class RoomsFormsDetailsFragment : Fragment() {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        (requireActivity().application as SchoolApp).viewModelFactory(super.defaultViewModelProviderFactory)
    }

    val viewModel: RoomsFormsDetailsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_rooms_forms_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<TextView>(R.id.tv_form_details_title).text = viewModel.title
        val list = view.requireViewById<LinearLayout>(R.id.ll_form_responses)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.shownResponses.collect { responses ->
                list.removeAllViews()
                responses.forEach { list.addView(TextView(list.context).apply { text = it.respondent }) }
            }
        }
    }

    /** The responses are cleared and loaded again (kind 2) each time the screen starts. */
    override fun onStart() {
        super.onStart()
        LambdaSwitchAction(2, this)()
    }
}
