package com.branelor.media.settings.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.notifications.settings.TimezoneListAdapter
import app.notifications.settings.TimezoneListArgs
import app.notifications.settings.TimezoneListViewModel

/**
 * The list of time zones; picking one saves it as the user's zone. Its argument is the zone
 * currently set.
 */
class TimezoneListFragment : Fragment() {
    val viewModel: TimezoneListViewModel by viewModels()

    val argsLazy = navArgs<TimezoneListArgs>()

    /**
     * Built on first use, which must come once the view exists: rows observe the view's lifecycle.
     */
    val adapter by lazy { TimezoneListAdapter(viewModel, viewLifecycleOwner) }
}
