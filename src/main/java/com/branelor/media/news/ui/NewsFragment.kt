package com.branelor.media.news.ui

import android.app.AlertDialog
import android.os.Bundle
import android.view.Menu
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.lifecycleScope
import app.news.ui.NewsAdapter
import app.news.ui.NewsEmptyStateCollector
import app.news.ui.NewsFilterCollector
import app.news.ui.NewsFragmentStartCollector
import app.news.ui.NewsLocaleCollector
import app.news.ui.NewsRefreshListener
import app.news.ui.NewsStateCollector
import app.news.ui.NewsViewModel
import app.notifications.settings.ValueFunction
import com.branelor.app.SchoolApp
import com.branelor.spartanburgsc.R
import databinding.FragmentNotificationsBinding
import kotlinx.coroutines.launch

/**
 * The news section. The collectors of app.news.ui read its view model and the adapter of its
 * article list; its view model comes from the app component, as a Hilt fragment's would.
 */
class NewsFragment : Fragment() {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        (requireActivity().application as SchoolApp).viewModelFactory(super.defaultViewModelProviderFactory)
    }

    val viewModel: NewsViewModel by viewModels()

    val newsAdapter: NewsAdapter by lazy { NewsAdapter(viewModel) }

    /** The view while it exists. */
    var binding: FragmentNotificationsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created = FragmentNotificationsBinding.inflate(inflater, container, false)
        binding = created
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.rvNews.adapter = newsAdapter
        binding.toolbar.menu.add(Menu.NONE, R.id.news_menu_filter, Menu.NONE, R.string.filter).isVisible = false
        binding.toolbar.setOnMenuItemClickListener { item -> (item.itemId == R.id.news_menu_filter).also { if (it) showFilters() } }
        binding.swipeRefresh.setOnRefreshListener(NewsRefreshListener(binding.swipeRefresh, this))
        // A picked filter loads its menu's articles; none loads the whole section's.
        viewModel.selectedNews.observe(viewLifecycleOwner) { filter ->
            if (viewModel.sourceFactory.id != filter?.id) {
                viewModel.sourceFactory.id = filter?.id
                newsAdapter.refresh()
            }
        }
        val scope = viewLifecycleOwner.lifecycleScope
        // The list loads again when the app's language is not the one that it was loaded in.
        scope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.localeFlow.collect { locale ->
                    if (viewModel.listLocale != null && viewModel.listLocale != locale) newsAdapter.refresh()
                    viewModel.listLocale = locale
                }
            }
        }
        scope.launch { NewsLocaleCollector(this@NewsFragment).collect() }
        scope.launch { newsAdapter.loadStateFlow.collect { NewsEmptyStateCollector(binding, this@NewsFragment).collect(it) } }
        scope.launch { NewsFilterCollector(binding, this@NewsFragment).collect() }
        scope.launch { NewsStateCollector(binding, this@NewsFragment).collect() }
        scope.launch { NewsFragmentStartCollector(this@NewsFragment).collect() }
    }

    /** The section's filters, by name; the one picked goes through ValueFunction kind 5. */
    private fun showFilters() {
        val filters = viewModel.newsListState.value.orEmpty()
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.filter)
            .setItems(filters.map { it.name.orEmpty() }.toTypedArray()) { _, which -> ValueFunction(5, this)(filters[which].id) }
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
