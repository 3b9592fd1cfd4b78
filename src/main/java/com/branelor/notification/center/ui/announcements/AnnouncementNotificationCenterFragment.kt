/*
 * Shows the notification center's announcements as a paged list, with the announcement the view
 * model has opened shown above it. Rows only report taps. The view model decides what to open and
 * publishes it through announcementDialogState, which this fragment turns into text. Both
 * collections run in the view's lifecycle scope, so they stop when the view is destroyed, and each
 * resume reports the tab as viewed.
 */
package com.branelor.notification.center.ui.announcements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.SchoolApp
import com.branelor.notification.center.ui.models.AnnouncementUI
import com.branelor.spartanburgsc.R
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import notificationcenter.ui.viewmodel.MessagesViewModel

/**
 * The Announcements tab of the notification center: the paged announcements; choosing one (or the
 * one that the arguments' "announcementId" names) goes through [viewModel], and the chosen one
 * shows above the list.
 */
class AnnouncementNotificationCenterFragment : Fragment() {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        (requireActivity().application as SchoolApp).viewModelFactory(super.defaultViewModelProviderFactory)
    }

    val viewModel: MessagesViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_notification_center_announcements, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each tap passes the announcement together with the arguments' uiSource, or
        // "notification_center" when that is null.
        val adapter = AnnouncementsAdapter { viewModel.showAnnouncement(it, viewModel.announcementArgs.uiSource ?: "notification_center") }
        val list = view.requireViewById<RecyclerView>(R.id.rvAnnouncements)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        val shown = view.requireViewById<TextView>(R.id.tvAnnouncement)
        viewLifecycleOwner.lifecycleScope.launch { viewModel.announcements.collect { adapter.submitData(it) } }
        viewLifecycleOwner.lifecycleScope.launch {
            // filterNotNull skips the null state, so the text is touched only once an announcement
            // has been chosen.
            viewModel.announcementDialogState.filterNotNull().collect {
                shown.visibility = View.VISIBLE
                // Fills the format string with the title, the message and the wards' names, in
                // that order.
                shown.text = getString(R.string.notification_center_announcement, it.announcementUI.title, it.announcementUI.message, it.wardsNames)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to the tab is tracked again.
        viewModel.trackAnnouncementsViewed()
    }

    /** The announcements' rows: the title over the author; a tap opens one. */
    private class AnnouncementsAdapter(private val open: (AnnouncementUI) -> Unit) : PagingDataAdapter<AnnouncementUI, RecyclerView.ViewHolder>(SameAnnouncement) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // A null item leaves the row unbound.
            val announcement = getItem(position) ?: return
            holder.itemView.requireViewById<TextView>(android.R.id.text1).text = announcement.title
            // trim drops the joining space when a name part is empty: "Ana" and "" give "Ana".
            holder.itemView.requireViewById<TextView>(android.R.id.text2).text = "${announcement.author.firstName} ${announcement.author.lastName}".trim()
            holder.itemView.setOnClickListener { open(announcement) }
        }
    }

    private object SameAnnouncement : DiffUtil.ItemCallback<AnnouncementUI>() {
        /**
         * Rows match by id; data class equality then decides whether a matched row is rebound, for
         * example when isRead changes.
         */
        override fun areItemsTheSame(oldItem: AnnouncementUI, newItem: AnnouncementUI) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: AnnouncementUI, newItem: AnnouncementUI) = oldItem == newItem
    }
}
