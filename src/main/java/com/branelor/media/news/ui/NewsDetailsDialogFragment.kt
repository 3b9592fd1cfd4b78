package com.branelor.media.news.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.news.ui.NewsDetailsFragmentArgs
import app.news.ui.NewsWebViewClient
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.spartanburgsc.R

/**
 * The details of one news article, given as the "newsArticle" argument: its title and its body,
 * whose links open in the in-app web view (NewsWebViewClient).
 */
class NewsDetailsDialogFragment : DialogFragment() {

    val newsArticle: NewsUI by lazy { NewsDetailsFragmentArgs.fromBundle(requireArguments()).newsArticle }

    /** The article's images, which the gallery pages through. */
    val imagesToGallery: Array<String> by lazy { newsArticle.attachments.toTypedArray() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_news_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<TextView>(R.id.tvNewsDetailsTitle).text = newsArticle.title
        val body = view.requireViewById<WebView>(R.id.wvNewsDetailsContent)
        body.webViewClient = NewsWebViewClient(this)
        body.loadDataWithBaseURL(null, newsArticle.content, "text/html", "utf-8", null)
    }
}
