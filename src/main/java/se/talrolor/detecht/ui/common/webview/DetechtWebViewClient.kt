/*
 * Reports page loading to a callback, passing true when a page starts and false when it finishes,
 * each after the default WebViewClient handling has run.
 */
package se.talrolor.detecht.ui.common.webview

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

class DetechtWebViewClient(
    val progressListener: (isLoading: Boolean) -> Unit
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        progressListener(false)
    }

    override fun onPageStarted(
        view: WebView?,
        url: String?,
        favicon: Bitmap?
    ) {
        super.onPageStarted(view, url, favicon)

        progressListener(true)
    }
}
