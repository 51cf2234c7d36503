/*
 * Binds a list of ShareDataItem entries to rows that each show a title, an icon and a switch. Each
 * switch change is reported through onToggleItem with the row's item and its new state. The
 * adapter never writes to items itself, and it only reads enabled when a row is bound.
 */
package se.talrolor.detecht.ui.shareroute

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import se.talrolor.detecht.R
import se.talrolor.detecht.data.local.ShareDataItem

class ShareDataAdapter(val activity: Activity, private val items: ArrayList<ShareDataItem>, private val onToggleItem: ToggleListener) : RecyclerView.Adapter<ShareDataAdapter.ViewHolder>() {

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.text)
        val icon: ImageView = view.findViewById(R.id.icon)
        val toggle: SwitchCompat = view.findViewById(R.id.toggle)
        val divider: View = view.findViewById(R.id.divider)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = items[position]
        viewHolder.textView.text = activity.getString(item.titleResource)
        viewHolder.icon.setImageResource(item.iconResource)
        // The old listener is removed before isChecked is set. Otherwise a recycled row's previous
        // listener would fire on this programmatic change and report a toggle for the item the row
        // showed before.
        viewHolder.toggle.setOnCheckedChangeListener(null)
        viewHolder.toggle.isChecked = item.enabled
        viewHolder.toggle.setOnCheckedChangeListener { buttonView, isChecked ->
            onToggleItem.onToggle(item, isChecked)
        }

        // Only the last row hides its divider. With three items, positions 0 and 1 show it, and
        // position 2 (lastIndex) hides it.
        viewHolder.divider.visibility = if (position < items.lastIndex) {View.VISIBLE} else {View.GONE}
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val view = inflater.inflate(R.layout.share_route_data_item, viewGroup, false)
        return ViewHolder(view)
    }

}
