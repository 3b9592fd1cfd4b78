package com.branelor.media.news.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.actions.LambdaSwitchAction
import com.branelor.spartanburgsc.R

/**
 * The in-app web view (the destination webview_fragment_nav_graph): it opens its "url" argument,
 * and the pages it links to open in it too. Back goes back in its history while it can (kind 15),
 * else leaves the screen.
 */
class WebViewFragment : Fragment() {

    /** The view while it exists. */
    var webView: WebView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created = inflater.inflate(R.layout.fragment_webview, container, false) as WebView
        webView = created
        return created
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView?.webViewClient = WebViewClient()
        requireArguments().getString("url")?.let { webView?.loadUrl(it) }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (webView?.canGoBack() == true) LambdaSwitchAction(15, webView)() else findNavController().popBackStack()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        webView = null
    }
}
