package com.branelor.media.news.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.news.ui.NewsAdapter
import app.news.ui.NewsViewModel

/**
 * The news section. The collectors of app.news.ui read its view model and the adapter of its
 * article list.
 */
class NewsFragment : Fragment() {

    val viewModel: NewsViewModel by viewModels()

    val newsAdapter: NewsAdapter by lazy { NewsAdapter(viewModel) }
}
