/*
 * Fills a RecyclerView with parts, where entries flagged isFooterType draw as an add box and all
 * others as a part card. A part card shows brand and model, a localized category label, the brand
 * and model of the vehicle whose id matches connectedToVehicleId, and an image taken from the
 * in-memory cache, from storage, or a placeholder. PartHolder wraps either binding and exposes
 * nullable views, of which only those for its own layout are non-null. updateData swaps the parts
 * list, while the vehicles list stays as given to the constructor.
 */
package se.talrolor.detecht.ui.profile

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import se.talrolor.detecht.GlideApp
import se.talrolor.detecht.R
import se.talrolor.detecht.data.managers.StorageManager
import se.talrolor.detecht.data.model.MCModel
import se.talrolor.detecht.data.model.PartModel
import se.talrolor.detecht.data.services.CacheService
import se.talrolor.detecht.data.utils.checkIfNewAndGlideLoad
import se.talrolor.detecht.data.utils.toCommaSeparatedString
import se.talrolor.detecht.databinding.AddItemBoxBinding
import se.talrolor.detecht.databinding.PartItemBinding

class PartsListAdapter(private val activity: Activity,
                       private var vehicles: ArrayList<MCModel>,
                       private var parts: ArrayList<PartModel>,
                       private val onAdd: View.OnClickListener? = null,
                       private val onEdit: PartOnItemSelectedListener? = null)
    : RecyclerView.Adapter<PartsListAdapter.PartHolder>() {


    /**
     * Type 1 marks a footer and 0 a part; onCreateViewHolder maps these codes to layouts.
     */
    override fun getItemViewType(position: Int): Int {

        return if (parts[position].isFooterType) 1 else 0

    }

    override fun getItemCount() = parts.size

    override fun onBindViewHolder(holder: PartHolder, position: Int) {

        val part = parts[position]

        holder.bind(part)

        // isPartModel is true only for holders built from PartItemBinding, so the !! on title and
        // partImage here, and on addText and container below, match the inflated layout.
        if (holder.isPartModel) {

            holder.title!!.text = toCommaSeparatedString(part.brand, part.model)

            holder.categoryPickerText?.text = when (part.partCategory) {
                PartCategoryType.VEHICLE_PART -> activity.getString(R.string.vehicle_part)
                PartCategoryType.APPAREL -> activity.getString(R.string.apparel)
                PartCategoryType.GADGET -> activity.getString(R.string.gadget)
                PartCategoryType.OTHER -> activity.getString(R.string.other)
            }

            // Holders are recycled, so the previous row's vehicle text and icon are cleared before
            // the lookup.
            holder.connectedText?.text = ""
            holder.connectedIcon?.visibility = View.GONE

            // The loop scans every vehicle; if two share the matching id the last one's name
            // stays, and with no match the text stays empty and the icon hidden.
            for (vehicle in vehicles) {
                if (part.connectedToVehicleId == vehicle.vehicleId) {
                    holder.connectedText?.text = toCommaSeparatedString(vehicle.brand, vehicle.model)
                    holder.connectedIcon?.visibility = View.VISIBLE
                }
            }

            // A cached image for this partId is used first; otherwise the request built from the
            // storage reference goes to checkIfNewAndGlideLoad.
            if (part.partId != null && part.hasImage) {
                if (CacheService.partsImages.containsKey(part.partId!!)) {
                    GlideApp.with(activity)
                            .load(CacheService.partsImages[part.partId!!])
                            .centerCrop()
                            .into(holder.partImage!!)
                } else {

                    val reference = StorageManager.getPartImageRef(part.partId)

                    val requestBuilder = GlideApp.with(activity)
                            .load(reference)
                            .centerCrop()

                    checkIfNewAndGlideLoad(reference, requestBuilder, holder.partImage!!)

                }
            } else {
                // Loading the placeholder also replaces any image left in a recycled holder.
                Glide.with(activity)
                        .load(R.drawable.part_placeholder_image)
                        .centerCrop()
                        .into(holder.partImage!!)
            }

            // The click listener is set on each bind so it captures the part now shown in this
            // holder.
            holder.editButton?.setOnClickListener { onEdit?.onItemSelected(part) }

        } else {

            holder.addText!!.text = activity.getText(R.string.Add_part_or_accessory)

            holder.container!!.setOnClickListener(onAdd)

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartHolder {
        // getItemViewType returns only 0 or 1, so the else branch is not reached from this
        // adapter.
        val binding: ViewDataBinding = when (viewType) {
            0 -> PartItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            1 -> AddItemBoxBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            else -> PartItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
        return PartHolder(binding)
    }

    /**
     * Connected-vehicle names are still looked up in the vehicles list passed to the constructor.
     */
    fun updateData(list: ArrayList<PartModel>) {
        this.parts = list
        notifyDataSetChanged()
    }


    /**
     * One holder class serves both layouts; the safe casts leave the fields of the other layout
     * null.
     */
    inner class PartHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

        val isPartModel = binding is PartItemBinding

        private val partModelBinding = binding as? PartItemBinding
        private val addItemBinding = binding as? AddItemBoxBinding

        val title = partModelBinding?.title
        val partImage = partModelBinding?.partImage

        val container = addItemBinding?.container
        val addText = addItemBinding?.text
        val placeholderImage = addItemBinding?.mcImage

        val editButton = partModelBinding?.editButton
        val connectedText = partModelBinding?.connectedText
        val categoryPickerText = partModelBinding?.categoryPickerText
        val connectedIcon = partModelBinding?.connectedIcon

        /**
         * Only part cards get the data-binding variable; footer holders are left unchanged.
         */
        fun bind(part: PartModel) {
            when (isPartModel) {
                true -> partModelBinding?.part = part
                else -> {}
            }
        }

    }

}
