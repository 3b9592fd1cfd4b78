package com.branelor.media.news.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.news.ui.NewsAdapter
import app.news.ui.NewsEmptyStateCollector
import app.news.ui.NewsFilterCollector
import app.news.ui.NewsFragmentStartCollector
import app.news.ui.NewsLocaleCollector
import app.news.ui.NewsStateCollector
import app.news.ui.NewsViewModel
import com.branelor.app.SchoolApp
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
        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch { NewsLocaleCollector(this@NewsFragment).collect() }
        scope.launch { newsAdapter.loadStateFlow.collect { NewsEmptyStateCollector(binding, this@NewsFragment).collect(it) } }
        scope.launch { NewsFilterCollector(binding, this@NewsFragment).collect() }
        scope.launch { NewsStateCollector(binding, this@NewsFragment).collect() }
        scope.launch { NewsFragmentStartCollector(this@NewsFragment).collect() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
