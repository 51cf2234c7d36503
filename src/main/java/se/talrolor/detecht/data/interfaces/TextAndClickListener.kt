/*
 * A row model with display text and a click listener that callers may replace.
 */
package se.talrolor.detecht.data.interfaces

import android.view.View

/** A menu row: its text and what a click does. */
interface TextAndClickListener {
    val text: String
    var onClickListener: View.OnClickListener
}
