/*
 * Shows a list of premium benefits in a RecyclerView, each row as an icon, a title and a
 * description. onCreateViewHolder inflates the row layout and the ViewHolder caches its three
 * views once; onBindViewHolder then fills them from the benefit at that position, resolving string
 * resources through the constructor's context. getItemCount reports the list size, so the row
 * count follows the list passed in.
 */
package se.talrolor.detecht.ui.premium

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import se.talrolor.detecht.R
import se.talrolor.detecht.data.local.PremiumBenefit

class PremiumBenefitsAdapter(private val context: Context, private val benefits: ArrayList<PremiumBenefit>) :
    RecyclerView.Adapter<PremiumBenefitsAdapter.ViewHolder>() {

    /**
     * Runs whenever a row is shown or reused, with position between 0 and getItemCount() minus
     * one, so benefits[position] picks the matching entry.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val benefit = benefits[position]
        holder.icon.setImageResource(benefit.iconResource)
        holder.title.text = context.getString(benefit.titleResource)
        holder.description.text = context.getString(benefit.descriptionResource)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself; passing parent still
        // lets the row's layout params be resolved against it.
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.premium_benefit_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return benefits.size
    }

    /**
     * The three findViewById lookups run once per holder, not on every bind, so reused rows only
     * have their contents replaced.
     */
    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.icon)
        val title: TextView = view.findViewById(R.id.title)
        val description: TextView = view.findViewById(R.id.description)
    }
}
