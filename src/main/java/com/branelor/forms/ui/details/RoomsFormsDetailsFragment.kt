package com.branelor.forms.ui.details

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

/**
 * A form's details in the rooms forms.
 */
class RoomsFormsDetailsFragment : Fragment() {

    val viewModel: RoomsFormsDetailsViewModel by viewModels()
}
