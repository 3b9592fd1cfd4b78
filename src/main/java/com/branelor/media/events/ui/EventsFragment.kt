package com.branelor.media.events.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.branelor.spartanburgsc.R
import events.EventsViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The events section; Hilt_EventsFragment gives it its Hilt wiring, and so its view model from
 * the app component. Its list shows the view model's paged events.
 */
class EventsFragment : Hilt_EventsFragment() {

    val viewModel: EventsViewModel by viewModels()

    val eventsAdapter: EventsAdapter by lazy { EventsAdapter() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_events, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<RecyclerView>(R.id.rvEvents).adapter = eventsAdapter
        viewLifecycleOwner.lifecycleScope.launch { viewModel.pagedEvents.collectLatest(eventsAdapter::submitData) }
    }
}
