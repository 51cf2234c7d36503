/*
 * Each option bundles its label, icon and optional tint resources; only CHAT has a tint and is
 * marked as sharing inside the app, and the other two are not.
 */
package se.talrolor.detecht.data.enums

import se.talrolor.detecht.R

/**
 * The options of the share sheet. backgroundResource is a colour tint, null for none; isDetecht marks
 * sharing inside the app.
 */
enum class ShareItem(val stringResource: Int, val iconResource: Int, val backgroundResource: Int?, val isDetecht: Boolean) {
    CHAT(R.string.Chat, R.drawable.detecht_logo_share_white, R.color.colorPrimary, true),
    SHARE_IMAGE(R.string.Share, R.drawable.ic_share, null, false),
    SHARE_LINK(R.string.copy_link, R.drawable.share_arrow, null, false)
}
