/*
 * Shows the current section's staff directory as a paged list and puts a search action on the
 * activity's toolbar. onViewCreated builds a StaffAdapter and keeps it in staffAdapter for the
 * refresh listener. It then feeds that adapter the PagingData that the view model's staff flow
 * emits. A submitted query goes to the view model, whose staff flow then loads pages for the new
 * text. The menu provider and the collection both follow the view's lifecycle, so a rebuilt view
 * gets a fresh adapter, menu item and collection.
 */
package com.branelor.media.staff.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.documents.nav.addStaffSearchMenuListener
import app.news.ui.NewsRefreshListener
import app.submit.adapters.DiffCallback
import com.branelor.app.SchoolApp
import com.branelor.media.staff.ui.model.StaffMemberUI
import com.branelor.spartanburgsc.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The staff directory section; its view model comes from the app component. The toolbar's search
 * narrows the list to what is sent (closing it lists everyone again) and a pull reloads it. The shared
 * pull-to-refresh listener reads its view model and the adapter of its staff list.
 */
class StaffFragment : Fragment() {

    /**
     * Lazy, so the application is read only once the fragment is attached; viewModels() asks for
     * this factory when viewModel is first used.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        (requireActivity().application as SchoolApp).viewModelFactory(super.defaultViewModelProviderFactory)
    }

    val viewModel: StaffViewModel by viewModels()

    /** The adapter of the staff list, set when the list is built. */
    lateinit var staffAdapter: PagingDataAdapter<*, *>

    /**
     * Set in onViewCreated; reading it earlier throws.
     */
    lateinit var swipeRefresh: SwipeRefreshLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_staff, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = StaffAdapter()
        // Stored before the refresh listener is made, since that listener reads staffAdapter.
        staffAdapter = adapter
        view.requireViewById<RecyclerView>(R.id.rvStaff).adapter = adapter
        swipeRefresh = view.requireViewById(R.id.swipeRefreshStaff)
        swipeRefresh.setOnRefreshListener(NewsRefreshListener(this, swipeRefresh, 2))
        // Registered with the view's lifecycle owner, so the menu item is removed when the view is
        // destroyed and is not added twice when the view is rebuilt.
        requireActivity().requireViewById<Toolbar>(R.id.toolbar).addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                val search = SearchView(requireContext())
                search.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    // Only a submit searches, and it runs in the view model's scope, so it still
                    // finishes if the view goes away. Resubmitting the same text does not reload,
                    // because the StateFlow emits nothing new for an unchanged value.
                    override fun onQueryTextSubmit(query: String): Boolean =
                        true.also { viewModel.viewModelScope.launch { viewModel.searchStaff(query) } }
                    // Returning false leaves typing to SearchView's own handling, so no search
                    // runs per keystroke.
                    override fun onQueryTextChange(newText: String) = false
                })
                val item = menu.add(R.string.staff_search).setActionView(search)
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM or MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW)
                addStaffSearchMenuListener(item)
            }

            override fun onMenuItemSelected(menuItem: MenuItem) = false
        }, viewLifecycleOwner)
        // When a new PagingData arrives, for example after a search, collectLatest cancels the
        // running submitData, which stays suspended for as long as its PagingData is current.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.staff.collectLatest(adapter::submitData) }
    }

    /** The rows of the staff list: each member's name and job title. Rows are compared by DiffCallback's staff kind. */
    @Suppress("UNCHECKED_CAST")
    class StaffAdapter : PagingDataAdapter<StaffMemberUI, StaffAdapter.Holder>(DiffCallback(13) as DiffUtil.ItemCallback<StaffMemberUI>) {
        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val name: TextView = view.requireViewById(android.R.id.text1)
            val title: TextView = view.requireViewById(android.R.id.text2)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // getItem also asks the pager to load nearby pages; a null item leaves both texts
            // empty.
            holder.name.text = getItem(position)?.name
            holder.title.text = getItem(position)?.title
        }
    }
}
