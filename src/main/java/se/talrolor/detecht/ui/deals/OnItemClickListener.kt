/*
 * Reports a tapped deal by its id, optional name and url.
 */
package se.talrolor.detecht.ui.deals

interface OnItemClickListener {
    fun onItemClicked(id: String, name: String?, url: String)
}
