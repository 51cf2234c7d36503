/*
 * Binds a list of deals into a RecyclerView. Each row inflates deal_item and loads the deal's
 * image with Glide. When the deal has a link, taps on the image are forwarded to the listener.
 * Both the image and the link are picked by country code, with "en" as the fallback.
 */
package se.talrolor.detecht.ui.deals

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import se.talrolor.detecht.R
import se.talrolor.detecht.data.model.DealModel

class DealsAdapter(
    private val countryCode: String,
    private val deals: ArrayList<DealModel>,
    private val onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<DealsAdapter.DealHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DealHolder {
        val dealView: View = LayoutInflater.from(parent.context).inflate(R.layout.deal_item, parent, false)
        return DealHolder(dealView)
    }

    override fun onBindViewHolder(holder: DealHolder, position: Int) {
        // - grabbing the deal data object based on the position
        val deal = deals[position]

        // - set item contents based on grabbed deal, falling back to "en"
        val imageUrl = deal.imageUrl?.get(countryCode) ?: deal.imageUrl?.get("en")
        // For example, with countryCode "se" and a url map holding only "en", the "en" link is
        // used. If neither key is present, url is null.
        val url = deal.url?.get(countryCode) ?: deal.url?.get("en")

        Glide.with(holder.container)
            .load(imageUrl)
            .into(holder.image)

        if (url != null) {
            holder.image.setOnClickListener {
                // A missing id is passed as an empty string, which meets the listener's non-null
                // id parameter.
                onItemClickListener.onItemClicked(deal.id ?: "", deal.name, url)
            }
        }
    }

    override fun getItemCount(): Int = deals.size
    inner class DealHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: LinearLayout = view.findViewById(R.id.container)
        val image: ImageView = view.findViewById(R.id.image)
    }
}
