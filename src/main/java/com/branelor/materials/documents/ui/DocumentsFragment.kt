/*
 * Shows one folder of documents. onViewCreated first decides between class materials and school
 * documents, then wires the back button, list, breadcrumbs, pull-to-refresh and a toolbar search
 * tied to the view's lifecycle. It then launches collectors in the view's lifecycle scope, which
 * are cancelled when the view is destroyed. The folder flow fills the adapter and the empty state,
 * and the view model's channel drives navigation. Adapter taps go to handleDocumentAction, or to
 * loadFolder for a subfolder, so every folder change ends in a new folders emission.
 */
package com.branelor.materials.documents.ui

import actions.DocumentActionEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.documents.nav.DocumentsViewModel
import app.documents.nav.SharedDocumentsViewModel
import app.documents.nav.addDocumentFlowCollector
import app.documents.nav.addDocumentsLifecycleStartedCollector
import app.documents.nav.currentClassroom
import app.documents.nav.data
import app.documents.nav.documentsEmptyStateVisibility
import app.documents.nav.handleDocumentAction
import app.documents.nav.handleDocumentActionEvent
import app.documents.nav.addDocumentsSearchMenuListener
import app.documents.nav.handleSearchQuery
import app.news.ui.NewsRefreshListener
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuProvider
import com.branelor.spartanburgsc.R
import app.ui.AvatarImageLoader
import com.branelor.materials.documents.ui.models.DocumentOptions
import databinding.FragmentDocumentsBinding
import downloads.DownloadFileManager
import extensions.isEmptyOrNull
import kotlinx.coroutines.launch
import mappers.DocumentOptionsMapper
import state.UiState

/**
 * The documents (materials) screen: the files of a folder, its path, and the options sheet of a
 * file. Hilt_DocumentsFragment sets the mapper and the download manager.
 */
class DocumentsFragment : Hilt_DocumentsFragment() {

    lateinit var documentOptionsMapper: DocumentOptionsMapper

    lateinit var downloadFileManager: DownloadFileManager

    val mapper: DocumentOptionsMapper get() = documentOptionsMapper

    /**
     * Scoped to this fragment, so it survives configuration changes; sharedViewModel below is
     * scoped to the activity and shared with its other fragments.
     */
    val documentsViewModel: DocumentsViewModel by viewModels()

    /** The pull-to-refresh listener's name for [documentsViewModel]. */
    val viewModel: DocumentsViewModel get() = documentsViewModel

    val sharedViewModel: SharedDocumentsViewModel by activityViewModels()

    /** The document the last options-sheet action was taken on. */
    lateinit var selectedDocument: DocumentOptions

    /** What the options sheet reports back. */
    val documentClickListener: (DocumentActionEvent) -> Unit = { handleDocumentActionEvent(it) }

    /**
     * Assigned in onCreateView, which runs before onViewCreated and every listener or collector
     * that reads it.
     */
    lateinit var binding: FragmentDocumentsBinding

    /** The files of the open folder; a tap opens one (a subfolder's row the folder), a long tap its options sheet. */
    val adapter = DocumentsAdapter({ handleDocumentAction(it) }) { documentsViewModel.loadFolder(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDocumentsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A class open in the rooms shows its materials; with none open, the school's documents.
        sharedViewModel.isClassroom.value = documentsViewModel.classroomsRepository.currentClassroom.value.data.id.isNotEmpty()
        // Must follow the line above, because it copies the value just computed. For example, a
        // current classroom whose id is empty gives false for both.
        documentsViewModel.classroomState.classroom = sharedViewModel.isClassroom.value
        binding.btnBack.setOnClickListener {
            val path = documentsViewModel.breadcrumbs.value
            // Goes up one level: a path of root, A, B has size 3 and loads path[1], which is A. At
            // the root the size is 1, so nothing happens.
            if (path.size > 1) documentsViewModel.loadFolder(path[path.size - 2].id)
        }
        binding.rvDocumentsList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvDocumentsList.adapter = adapter
        // A breadcrumb tap jumps straight to that crumb's folder, skipping every level between.
        binding.breadCrumbView.onBreadCrumbClick = { documentsViewModel.loadFolder(it.folderId) }
        binding.swipeRefresh.setOnRefreshListener(NewsRefreshListener(this, binding.swipeRefresh, 1))
        // The toolbar's search: more than one character searches, clearing it or closing the search reloads the folder.
        requireActivity().requireViewById<Toolbar>(R.id.toolbar).addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                val search = SearchView(requireContext())
                search.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    // Returning false leaves the submit to the SearchView's default handling;
                    // queries are handled as they change instead.
                    override fun onQueryTextSubmit(query: String) = false
                    // Every keystroke, including clearing the field, goes to handleSearchQuery,
                    // and returning true marks the change as handled.
                    override fun onQueryTextChange(newText: String): Boolean = true.also { handleSearchQuery(newText) }
                })
                val item = menu.add(R.string.documents_search).setActionView(search)
                // The item collapses into an icon and expands into the search field when tapped.
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM or MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW)
                addDocumentsSearchMenuListener(item)
            }

            // Selections are not consumed here, so other menu handlers still get them.
            override fun onMenuItemSelected(menuItem: MenuItem) = false
        }, viewLifecycleOwner)
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch { addDocumentsLifecycleStartedCollector(binding) }
        owner.lifecycleScope.launch { addDocumentFlowCollector() }
        owner.lifecycleScope.launch {
            // Each emission replaces the adapter's list; isEmptyOrNull treats a null list like an
            // empty one, so the empty state shows for both.
            documentsViewModel.folders.collect {
                adapter.submitList(it)
                documentsEmptyStateVisibility(it.isEmptyOrNull(), binding)
            }
        }
        owner.lifecycleScope.launch {
            documentsViewModel.channel.collect { event ->
                val direction = event.state.direction
                // An event carrying a direction navigates to it; an event without one goes back up
                // the navigation stack.
                if (direction != null) findNavController().navigate(direction) else findNavController().navigateUp()
            }
        }
        // The root is loaded only when the view model has no folders yet, so a recreated view
        // keeps the folder already open.
        if (documentsViewModel.folders.value == null) documentsViewModel.loadRootFolder()
    }

    /** Shows the state's message, if any, under the list. */
    fun renderDocumentPreviewState(state: UiState) {
        val message = state.viewState.message
        // A message of 0 means there is none, and nothing is shown while the state is still
        // loading.
        if (message != 0 && !state.viewState.loading) {
            AvatarImageLoader.showMessageResource(binding.root, message)
        }
    }
}
