/*
 * Shows each string in the list as one row of a RecyclerView. onCreateViewHolder inflates a
 * premium_limited_offer_item row, and onBindViewHolder writes the string at that position into the
 * row's offer_text view.
 */
package se.talrolor.detecht.ui.premium

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import se.talrolor.detecht.R

class PremiumLimitedOfferAdapter(
        private val offers: ArrayList<String>
) : RecyclerView.Adapter<PremiumLimitedOfferAdapter.OfferHolder>() {

    inner class OfferHolder(view: View) : RecyclerView.ViewHolder(view) {
        val offer: TextView = view.findViewById(R.id.offer_text)
    }

    /**
     * The list is read each time this is called. Changes to it only show up after the adapter is
     * notified.
     */
    override fun getItemCount(): Int {
        return offers.size
    }

    override fun onBindViewHolder(holder: OfferHolder, position: Int) {
        val offerText = offers[position]

        holder.offer.text = offerText
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferHolder {
        // Passing false means the row is not attached to parent here. RecyclerView attaches it
        // itself, while parent still supplies the layout params.
        val view =
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.premium_limited_offer_item, parent, false)

        return OfferHolder(view)
    }
}
