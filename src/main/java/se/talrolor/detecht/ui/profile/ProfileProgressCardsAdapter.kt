/*
 * Shows progress cards from a list of untyped maps, in which each card needs "id" as a
 * SwipeCardType, "image" as a drawable resource Int, and "buttonText" and "text" as Strings.
 * Tapping a card's button sends its id to the listener. updateList replaces the list in place and
 * redraws all cards.
 */
package se.talrolor.detecht.ui.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import se.talrolor.detecht.R

class ProfileProgressCardsAdapter(val infoList: ArrayList<Map<String, Any>>, val clickListener: OnProfileProgressCardClickListener) :
    RecyclerView.Adapter<ProfileProgressCardsAdapter.ViewPagerViewHolder>() {
    /**
     * The holder keeps no view references, so onBindViewHolder looks up each view with
     * findViewById on every bind.
     */
    inner class ViewPagerViewHolder(cardsView: View) : RecyclerView.ViewHolder(cardsView)

    override fun getItemCount(): Int = infoList.size
    override fun onBindViewHolder(holder: ViewPagerViewHolder, position: Int) {
        // Every key must be present with the right type. The "image", "buttonText" and "text"
        // casts throw during bind if one is missing or has the wrong type.
        val curInfo = infoList[position]

        /** set button function */
        holder.itemView.findViewById<Button>(R.id.add_button).setOnClickListener {
            // This cast runs only when the button is tapped, so a bad "id" throws at tap time, not
            // at bind time.
            clickListener.onItemClicked(curInfo["id"] as SwipeCardType)
        }
        /** set image */
        holder.itemView.findViewById<ImageView>(R.id.avatar_profile_collapse_open).setImageResource(
            curInfo["image"] as Int)
        /** set button text */
        holder.itemView.findViewById<Button>(R.id.add_button).text = curInfo["buttonText"] as String
        /** set collapse text */
        holder.itemView.findViewById<TextView>(R.id.profile_collapse_text).text = curInfo["text"] as String
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewPagerViewHolder {
        return ViewPagerViewHolder(LayoutInflater.from(parent.context).inflate(
            R.layout.item_view_pager,
            parent,
            false
        ))
    }

    /**
     * newList must not be this same infoList object: clearing first would leave both empty.
     */
    fun updateList(newList: ArrayList<Map<String, Any>>) {
        infoList.clear()
        infoList.addAll(newList)
        notifyDataSetChanged()
    }
}
