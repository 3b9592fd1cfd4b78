package com.branelor.media.news.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.news.ui.NewsDetailsFragmentArgs
import app.news.ui.NewsWebViewClient
import app.notifications.settings.ValueFunction
import app.ui.AvatarImageLoader
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.spartanburgsc.R

/**
 * The details of one news article, given as the "newsArticle" argument: its title and its body,
 * whose links open in the in-app web view (NewsWebViewClient), and its images, which open the
 * gallery.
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
        // An article with images shows its cover (else its first image); a tap opens the gallery.
        val image = view.requireViewById<ImageView>(R.id.ivNewsDetailsImage)
        if (newsArticle.galleryImages.isNotEmpty()) {
            image.visibility = View.VISIBLE
            AvatarImageLoader.load(image, newsArticle.coverImage ?: imagesToGallery.first(), null, R.drawable.gallery_placeholder)
            image.setOnClickListener { ValueFunction(4, this)(null) }
        }
    }
}
