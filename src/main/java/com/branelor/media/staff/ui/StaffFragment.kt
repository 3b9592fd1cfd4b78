package com.branelor.media.staff.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.paging.PagingDataAdapter

/**
 * The staff directory section. The shared pull-to-refresh listener reads its view model and the
 * adapter of its staff list.
 */
class StaffFragment : Fragment() {

    val viewModel: StaffViewModel by viewModels()

    /** The adapter of the staff list, set when the list is built. */
    lateinit var staffAdapter: PagingDataAdapter<*, *>
}
