/*
 * Shows each scenery as a horizontal row with an icon and a title, where the icon reflects whether
 * the scenery's field name appears in the chosen list. onCreateViewHolder inflates the row layout,
 * and ViewHolder finds the icon and text views once per row. onBindViewHolder then picks the
 * chosen or not-chosen icon, forwards icon taps to the optional listener, and resolves the title
 * through the activity. Both lists are kept by reference, so later changes appear only after rows
 * are rebound.
 */
package se.talrolor.detecht.ui.routes

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import se.talrolor.detecht.R
import se.talrolor.detecht.data.local.SceneryItem

class SceneryAdapter(private val activity: Activity,
                     private val sceneries: ArrayList<SceneryItem>,
                     private val chosenSceneries: ArrayList<String>,
                     private val clickListener: OnClickScenery? = null)
    : RecyclerView.Adapter<SceneryAdapter.ViewHolder>()
{
    private fun isSceneryChosen(scenery: SceneryItem) : Boolean
    {
        // Matches by scenery.fieldName against plain strings; an empty chosen list makes every row
        // show its not-chosen icon.
        return chosenSceneries.any { it == scenery.scenery.fieldName }
    }

    inner class ViewHolder(val mView : View): RecyclerView.ViewHolder(mView)
    {
        /**
         * Both views must be nested inside the container view of the inflated layout.
         */
        val icon = mView.findViewById<LinearLayout>(R.id.container).findViewById<ImageView>(R.id.icon)
        val text = mView.findViewById<LinearLayout>(R.id.container).findViewById<TextView>(R.id.value)
    }

    override fun getItemCount(): Int = sceneries.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int)
    {
        val scenery = sceneries[position]
        val chosen = isSceneryChosen(scenery) // if this scenery is chosen change the icon
        val iconResource = if (chosen) scenery.chosenIcon else scenery.notChosenIcon

        (holder).icon.setImageResource(iconResource)
        // Only the icon reacts to taps; without a listener a tap does nothing.
        holder.icon.setOnClickListener {
            clickListener?.onClick(scenery)
        }
        // title is a string resource id, so it is looked up through the activity.
        holder.text.text = activity.getString(scenery.title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder
    {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(
            inflater.inflate(
                R.layout.text_with_icon_horizontal,
                parent,
                false))
    }

}
