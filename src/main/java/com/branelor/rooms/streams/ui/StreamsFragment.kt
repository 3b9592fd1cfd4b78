package com.branelor.rooms.streams.ui

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.paging.PagingDataAdapter
import databinding.FragmentStreamsBinding
import model.HeaderItem
import streams.ActivityViewModelSource
import streams.SettingsNavigator
import streams.StreamsHostViewModel
import streams.StreamsViewModel

/**
 * A class's stream; Hilt_StreamsFragment gives it its Hilt wiring. The classes of the streams
 * package read the members below.
 */
class StreamsFragment : Hilt_StreamsFragment() {

    val viewModel: StreamsViewModel by viewModels()

    /** The activity's view model, shared with the rooms screen around the stream. */
    val hostViewModel: StreamsHostViewModel by createViewModelLazy(
        StreamsHostViewModel::class,
        { ActivityViewModelSource(this, 0).invoke() as ViewModelStore },
        { ActivityViewModelSource(this, 1).invoke() as CreationExtras },
        { ActivityViewModelSource(this, 2).invoke() as ViewModelProvider.Factory },
    )

    val settingsNavigator = SettingsNavigator()

    /** The views, while they exist. */
    var binding: FragmentStreamsBinding? = null

    /** The adapter of the post list, set when the list is built. */
    lateinit var adapter: PagingDataAdapter<HeaderItem, *>

    /** The attachments waiting for the storage permission. */
    val pendingAttachments = mutableListOf<Any?>()

    /** Asks for the storage permission; the pending attachments are dropped when it is declined. */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (!granted) pendingAttachments.clear()
    }

    /** Asks for the notification permission and hands the answer to the view model. */
    val notificationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        viewModel.onNotificationPermissionResult(granted)
    }
}
