package com.branelor.media.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.notifications.settings.TimezoneListAdapter
import app.notifications.settings.TimezoneListArgs
import app.notifications.settings.TimezoneListCollector
import app.notifications.settings.TimezoneListObserver
import app.notifications.settings.TimezoneListViewModel
import app.notifications.settings.ValueFunction
import com.branelor.app.SchoolApp
import com.branelor.spartanburgsc.R
import events.TermsResult
import kotlinx.coroutines.launch

/**
 * The list of time zones; picking one saves it as the user's zone. Its argument is the zone
 * currently set. Its view model comes from the app component; the search field filters the list
 * (ValueFunction kind 0), and the view model's navigation (back, once a zone is saved) runs
 * through TimezoneListCollector.
 */
class TimezoneListFragment : Fragment() {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        (requireActivity().application as SchoolApp).viewModelFactory(super.defaultViewModelProviderFactory)
    }

    val viewModel: TimezoneListViewModel by viewModels()

    val argsLazy = navArgs<TimezoneListArgs>()

    /**
     * Built on first use, which must come once the view exists: rows observe the view's lifecycle.
     */
    val adapter by lazy { TimezoneListAdapter(viewModel, viewLifecycleOwner) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_timezone_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.requireViewById<RecyclerView>(R.id.rvTimezones)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        val search = ValueFunction(0, this)
        view.requireViewById<EditText>(R.id.etSearch).doAfterTextChanged { search(it?.toString().orEmpty()) }
        viewLifecycleOwner.lifecycleScope.launch { TimezoneListObserver(this@TimezoneListFragment)(this) }
        viewLifecycleOwner.lifecycleScope.launch {
            @Suppress("UNCHECKED_CAST")
            val navigate = TimezoneListCollector(this@TimezoneListFragment, null) as suspend (TermsResult) -> Unit
            viewModel.channel.collect { navigate(it) }
        }
    }
}
