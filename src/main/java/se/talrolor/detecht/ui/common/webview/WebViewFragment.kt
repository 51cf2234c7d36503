/*
 * Shows one web page in a fragment. newInstance stores the URL in the arguments bundle, onCreate
 * reads it back, and onCreateView configures a WebView with JavaScript and DOM storage enabled
 * before loading that URL. A DetechtWebViewClient toggles the progress bar while pages load.
 */
package se.talrolor.detecht.ui.common.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import se.talrolor.detecht.R

class WebViewFragment : Fragment() {
    private var url: String? = null
    private lateinit var progressBar: ProgressBar
    private var webView: WebView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Because the URL comes from the arguments bundle rather than a constructor, it is
            // still there when the system recreates the fragment.
            url = it.getString(URL_PARAM)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v: View = inflater.inflate(R.layout.fragment_web_view, container, false)
        progressBar = v.findViewById(R.id.progressBar) as ProgressBar
        webView = v.findViewById(R.id.webView) as WebView?

        webView?.let {
            it.settings.javaScriptEnabled = true
            it.settings.domStorageEnabled = true
            it.settings.loadWithOverviewMode = true
            it.settings.useWideViewPort = true
            // The progress bar is shown when a page starts and removed from the layout with GONE
            // when loading ends.
            it.webViewClient = DetechtWebViewClient {
                isLoading -> if (isLoading) {
                    progressBar.visibility = View.VISIBLE
                } else {
                    progressBar.visibility = View.GONE
                }
            }
            // Without a URL argument, the WebView is configured but stays empty.
            url?.let {
                    url ->
                it.loadUrl(url)
            }

        }

        return v
    }

    companion object {
        private const val URL_PARAM = "url_param"

        @JvmStatic
        fun newInstance(url: String): WebViewFragment = WebViewFragment().apply {
            arguments = Bundle().apply {
                putString(URL_PARAM, url)
            }
        }
    }
}
