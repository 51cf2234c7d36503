/*
 * Puts plain text on the system clipboard through a wrapped context; each copy replaces the
 * current primary clip and always carries the same fixed label.
 */
package se.talrolor.detecht.data.services

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper

class ClipboardService(base: Context) : ContextWrapper(base) {

    val clipboard: ClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    fun copyTextToClipboard(text: String) {
        val clip = ClipData.newPlainText("detecht_v3_gpx_link", text)
        clipboard.setPrimaryClip(clip)
    }
}
