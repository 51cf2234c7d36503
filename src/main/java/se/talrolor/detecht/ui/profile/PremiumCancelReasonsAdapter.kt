/*
 * Shows a list of cancellation reasons, one checkbox row each, and reports row clicks to the
 * listener by reason id. The adapter only reads each reason's isChecked; it never changes it, so
 * the owner must update the reason and get the row bound again to show a new state.
 */
package se.talrolor.detecht.ui.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import se.talrolor.detecht.R
import se.talrolor.detecht.ui.premium.CancellationReason

class PremiumCancelReasonsAdapter(
    val reasons: ArrayList<CancellationReason>,
    val clickListener: OnCancelReasonClickListener
) : RecyclerView.Adapter<PremiumCancelReasonsAdapter.ViewPagerViewHolder>() {

    inner class ViewPagerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int = reasons.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewPagerViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.premium_unsub_items, parent, false)
        return ViewPagerViewHolder(view)
    }

    /**
     * Row views are looked up on every bind rather than cached in the holder.
     */
    override fun onBindViewHolder(holder: ViewPagerViewHolder, position: Int) {
        val reason = reasons[position]
        holder.itemView.findViewById<TextView>(R.id.text_info).text = reason.text(holder.itemView.context)
        holder.itemView.findViewById<AppCompatCheckBox>(R.id.checkbox).isChecked = reason.isChecked
        holder.itemView.findViewById<LinearLayout>(R.id.container).apply {
            // The background follows the checkbox just set from reason.isChecked, so a checked
            // reason gets the orange layout and an unchecked one the plain layout.
            if (holder.itemView.findViewById<AppCompatCheckBox>(R.id.checkbox).isChecked) {
                setBackgroundResource(R.drawable.unsub_orange_layout)
            } else {
                setBackgroundResource(R.drawable.unsub_layout)
            }
            // The listener sits on the whole container and passes only reason.id, leaving the
            // checked state to the caller.
            setOnClickListener {
                clickListener.onItemClicked(reason.id)
            }
        }
    }
}
