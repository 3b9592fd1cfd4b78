package com.branelor.rooms.streams.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.behavior.ui.TabSelectionListener
import app.recycler.update.RecyclerUpdateObserver
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.spartanburgsc.R
import databinding.FragmentStreamsBinding
import downloads.DownloadFileManager
import kotlinx.coroutines.launch
import model.HeaderItem
import scrolling.ScrollingList
import streams.ActivityViewModelSource
import streams.GoogleAttributionVisibility
import streams.SettingsNavigator
import streams.StreamsAdapter
import streams.StreamsAdapterRefresher
import streams.StreamsBindingUpdater
import streams.StreamsClickListener
import streams.StreamsEmptyStateLauncher
import streams.StreamsHostViewModel
import streams.StreamsListCollector
import streams.StreamsPermissionSetup
import streams.StreamsScrollListener
import streams.StreamsViewModel
import streams.TranslationResultHandler

/**
 * A class's stream; Hilt_StreamsFragment gives it its Hilt wiring. The classes of the streams
 * package read the members below.
 */
class StreamsFragment : Hilt_StreamsFragment(), ScrollingList {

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

    override val recyclerView get() = binding?.rvStreamsList

    /** The adapter of the post list, set when the list is built. */
    lateinit var adapter: PagingDataAdapter<HeaderItem, *>

    /** The attachments waiting for the storage permission. */
    val pendingAttachments = mutableListOf<Any?>()

    /**
     * Asks for the storage permission; once it is granted the pending attachments download through
     * Android's DownloadManager, and they are dropped either way.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) pendingAttachments.filterIsInstance<AttachmentUI>().forEach { DownloadFileManager(0).downloadFile(requireContext(), it.name, it.url) }
        pendingAttachments.clear()
    }

    /** Asks for the notification permission and hands the answer to the view model. */
    val notificationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        viewModel.onNotificationPermissionResult(granted)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentStreamsBinding.inflate(inflater, container, false).also { binding = it }.root

    /**
     * Lists the posts with the stream's collectors: the pages, their load and empty states, the
     * badge pill (a tap loads the new posts, and the list goes back to the top) and the no-classes
     * text, the notification prompt, translations and the filter tabs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        adapter = StreamsAdapter(this)
        // New posts at the top bring the list back to the top (kind 4).
        adapter.registerAdapterDataObserver(RecyclerUpdateObserver(4, this))
        binding.rvStreamsList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvStreamsList.adapter = adapter
        binding.rvStreamsList.addOnScrollListener(StreamsScrollListener(binding, this))
        binding.badgePill.setOnClickListener(StreamsClickListener(this, 0))
        binding.permissionEmbedded.setTitleText(getString(R.string.personalize_notifications_title_text))
        binding.permissionEmbedded.setAcceptButton(getString(R.string.personalize_notifications_text))
        for (title in listOf(R.string.streams_all_posts, R.string.streams_announcements, R.string.streams_classwork)) {
            binding.streamsTabs.addTab(binding.streamsTabs.newTab().setText(title), false)
        }
        binding.streamsTabs.addOnTabSelectedListener(TabSelectionListener(1, this))
        binding.streamsTabs.getTabAt(viewModel.selectedTabPosition.value ?: 0)?.select()
        val updateBadge = StreamsBindingUpdater(binding, this, 0)
        viewModel.badgeCount.observe(viewLifecycleOwner) { updateBadge(it) }
        val updateClasses = StreamsBindingUpdater(binding, this, 1)
        viewModel.classesLiveData.observe(viewLifecycleOwner) { updateClasses(it) }
        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch { with(StreamsListCollector(this@StreamsFragment)) { invoke() } }
        scope.launch { with(StreamsEmptyStateLauncher(binding, view, this@StreamsFragment)) { invoke() } }
        scope.launch { with(StreamsPermissionSetup(binding, this@StreamsFragment)) { invoke() } }
        scope.launch { viewModel.events.collect { TranslationResultHandler(binding, this@StreamsFragment).collect(it) } }
        scope.launch { viewModel.localeFlow.collect { GoogleAttributionVisibility(binding)(it) } }
        scope.launch { viewModel.appState.collect { StreamsAdapterRefresher(this@StreamsFragment)(it) } }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
