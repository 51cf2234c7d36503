/*
 * Shows a list of MCModel items in a RecyclerView, with a title, an image and an expandable
 * details section in each row. onCreateViewHolder inflates VehicleItemBinding into a
 * VehicleHolder. onBindViewHolder fills the row and wires its clicks: the edit button passes the
 * item to the VehicleListInteractionListener, and the right-side button toggles the details. An
 * image is loaded from CacheService.vehicleImages when it is cached there, and otherwise from the
 * reference that StorageManager returns. updateData swaps the backing list and redraws every row.
 */
package se.talrolor.detecht.ui.settings

import android.animation.LayoutTransition
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import se.talrolor.detecht.GlideApp
import se.talrolor.detecht.R
import se.talrolor.detecht.data.managers.StorageManager
import se.talrolor.detecht.data.model.MCModel
import se.talrolor.detecht.data.services.CacheService
import se.talrolor.detecht.data.utils.checkIfNewAndGlideLoad
import se.talrolor.detecht.data.utils.toCommaSeparatedString
import se.talrolor.detecht.databinding.VehicleItemBinding

/**
 * The list is held by reference and is replaced only through updateData, while the activity
 * supplies strings and the Glide context.
 */
class SettingsVehicleListAdapter(
    private val activity: Activity,
    private var vehicles: ArrayList<MCModel>,
    private val listener: VehicleListInteractionListener
) : RecyclerView.Adapter<SettingsVehicleListAdapter.VehicleHolder>() {

    override fun getItemCount(): Int {
        return vehicles.size
    }

    override fun onBindViewHolder(holder: VehicleHolder, position: Int) {
        val vehicle = vehicles[position]
        holder.bind(vehicle)
        // A new LayoutTransition is made on every bind, and setDuration(2, 500) gives 500 ms to
        // transition type 2 alone, so the other types keep their default durations.
        val transition = LayoutTransition()
        transition.setDuration(2, 500)
        holder.infoContainer.layoutTransition = transition

        holder.editButton.setOnClickListener {
            listener.onItemSelected(vehicle)
        }

        // The label is reset on every bind because the holder may be reused from another row.
        holder.moreInfoText.text = activity.getString(R.string.details)

        // Toggles the expanded details list
        holder.buttonContainer.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                // The open or closed state is read from the view's visibility, not from the item,
                // and opening shows the list, turns the icon 45 degrees and shows the close label.
                if (holder.infoListContainer.visibility == View.GONE) {
                    holder.infoListContainer.visibility = View.VISIBLE
                    holder.button.rotation = 45F
                    holder.moreInfoText.text = activity.getString(R.string.close)
                } else {
                    holder.infoListContainer.visibility = View.GONE
                    holder.button.rotation = 0F
                    holder.moreInfoText.text = activity.getString(R.string.details)
                }
            }
        })
        val vehicleTitle = vehicle.brand.toCommaSeparatedString(vehicle.model)
        holder.title.text = vehicleTitle

        // An image loads only when the id is set and hasImage is exactly true, so a null hasImage
        // counts as no image.
        if (vehicle.vehicleId != null && vehicle.hasImage == true) {
            val vehicleId = vehicle.vehicleId!!
            // A cached entry is loaded directly, and otherwise a centre-cropped request built from
            // the storage reference is passed to checkIfNewAndGlideLoad.
            if (CacheService.vehicleImages.containsKey(vehicleId)) {
                GlideApp.with(activity)
                    .load(CacheService.vehicleImages[vehicleId])
                    .centerCrop()
                    .into(holder.vehicleImage)
            } else {
                val ref = StorageManager.getVehicleImageRef(vehicleId)
                val glideRequest = GlideApp.with(activity)
                    .load(ref)
                    .centerCrop()

                checkIfNewAndGlideLoad(ref, glideRequest, holder.vehicleImage)
            }
        } else {
            // This cancels any pending Glide load and empties the view, so a recycled row does not
            // keep the previous item's image.
            GlideApp.with(activity).clear(holder.vehicleImage)
            holder.vehicleImage.setImageDrawable(null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehicleHolder {
        val binding = VehicleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VehicleHolder(binding)
    }

    /**
     * No diff is computed, so notifyDataSetChanged rebinds every visible row.
     */
    fun updateData(vehicles: ArrayList<MCModel>) {
        this.vehicles = vehicles
        notifyDataSetChanged()
    }

    inner class VehicleHolder(val binding: VehicleItemBinding) : RecyclerView.ViewHolder(binding.root) {

        val vehicleImage: ImageView = binding.vehicleImage
        val infoContainer: ConstraintLayout = binding.infoContainer
        val editButton: LinearLayout = binding.editButton
        val buttonContainer: LinearLayout = binding.buttonRightContainer
        val moreInfoText: TextView = binding.moreInfoText
        val infoListContainer: LinearLayout = binding.infoListContainer
        val button: ImageView = binding.button
        val title: TextView = binding.title

        /**
         * This hands the item to the layout's data-binding variable for its own binding
         * expressions.
         */
        fun bind(vehicle: MCModel) {
            binding.vehicle = vehicle
        }
    }
}
