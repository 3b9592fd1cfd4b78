package com.branelor.media.news.ui

import androidx.fragment.app.DialogFragment
import app.news.ui.NewsDetailsFragmentArgs
import com.branelor.media.news.ui.model.NewsUI

/**
 * The details of one news article, given as the "newsArticle" argument.
 */
class NewsDetailsDialogFragment : DialogFragment() {

    val newsArticle: NewsUI by lazy { NewsDetailsFragmentArgs.fromBundle(requireArguments()).newsArticle }

    /** The article's images, which the gallery pages through. */
    val imagesToGallery: Array<String> by lazy { newsArticle.attachments.toTypedArray() }
}
