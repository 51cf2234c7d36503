/*
 * Shows filter options as tappable cards. Each card shows a title and dims or brightens to reflect
 * the item's FilterMode. An up or down arrow marks ascending or descending sorting. A tap only
 * forwards the FilterItem to the OnClickFilterItem callback. Any mode change and refresh must
 * happen in that callback.
 */
package se.talrolor.detecht.ui.routes

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import se.talrolor.detecht.R
import se.talrolor.detecht.data.local.FilterItem
import se.talrolor.detecht.data.local.FilterMode

class FilterItemsAdapter(
    val activity: Activity,
    private val filterItems: ArrayList<FilterItem>,
    private val onClickFilterItem: OnClickFilterItem
) : RecyclerView.Adapter<FilterItemsAdapter.ViewHolder>() {

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        val container: CardView = view.findViewById(R.id.container)
        val textView: TextView = view.findViewById(R.id.text)
        val icon: ImageView = view.findViewById(R.id.icon)

    }

    override fun getItemCount(): Int {
        return filterItems.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val filterItem = this.filterItems[position]
        // A non-null alternativeTitle replaces the string resource in title.
        holder.textView.text = if (filterItem.alternativeTitle == null) this.activity.getString(filterItem.title)  else filterItem.alternativeTitle
        // NONE shows the card at 70% opacity and every other mode at full opacity. Because the
        // value is set on every bind, a recycled card never keeps the wrong alpha.
        holder.container.alpha = when(filterItem.filterMode) {
            FilterMode.NONE -> 0.7f
            else -> 1f
        }

        holder.container.setOnClickListener {
            this.onClickFilterItem.clickedFilterItem(filterItem)
        }

        // Only ASCENDING and DESCENDING get an arrow. NONE and any other mode show no icon.
        val iconResource = when(filterItem.filterMode) {
            FilterMode.ASCENDING -> R.drawable.ic_arrow_up
            FilterMode.DESCENDING -> R.drawable.ic_arrow_down
            else -> null
        }

        // Visibility is reset on every bind so a reused holder does not keep an arrow from an
        // earlier item.
        holder.icon.visibility = if(iconResource != null) View.VISIBLE else View.GONE
        // The drawable is replaced only when there is an arrow. A hidden icon may still hold its
        // previous image, which is not seen while it is GONE.
        iconResource?.let {
            holder.icon.setImageResource(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.filter_list_item,
                parent,
                false
            )
        return ViewHolder(view)
    }
}
