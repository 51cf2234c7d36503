/*
 * A row model with two texts, a mutable checked state and a click listener that can be replaced.
 */
package se.talrolor.detecht.data.interfaces

import android.view.View

/** A checkable settings row with a title and a description. */
interface CheckableWithInfoText {
    val title: String
    val description: String
    var isChecked: Boolean
    var onClickListener: View.OnClickListener
}
