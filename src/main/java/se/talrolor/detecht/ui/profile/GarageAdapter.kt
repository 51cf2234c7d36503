/*
 * Turns a mixed items list into rows: a HeaderType value becomes its header, an MCModel a vehicle
 * row, and anything else a part row. The view type carries that choice from getItemViewType to
 * onCreateViewHolder, and the binding's class carries it to onBindViewHolder. isOtherUser also
 * picks the empty-garage wording, filling in firstName for another user.
 */
package se.talrolor.detecht.ui.profile

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import se.talrolor.detecht.R
import se.talrolor.detecht.data.model.DistanceUnit
import se.talrolor.detecht.data.model.MCModel
import se.talrolor.detecht.data.model.PartModel
import se.talrolor.detecht.data.utils.convertLengthUnit
import se.talrolor.detecht.data.utils.getPresentableDistanceUnit
import se.talrolor.detecht.data.utils.setPartImage
import se.talrolor.detecht.data.utils.setVehicleImage
import se.talrolor.detecht.data.utils.toCommaSeparatedString
import se.talrolor.detecht.databinding.GarageHeaderBinding
import se.talrolor.detecht.databinding.GarageHeaderEmptytextBinding
import se.talrolor.detecht.databinding.PartItemBinding
import se.talrolor.detecht.databinding.PartsHeaderBinding
import se.talrolor.detecht.databinding.VehicleItemBinding

/**
 * The profile garage: HeaderType rows, vehicles (vehicle_item) and parts (part_item). Add and edit
 * are offered on your own profile only.
 */
class GarageAdapter(
    private val activity: Activity,
    private val items: ArrayList<Any>,
    private val firstName: String?,
    private val isOtherUser: Boolean,
    private val distanceUnit: DistanceUnit,
    private val listener: GarageAndGalleryOnItemSelectedListener
) : RecyclerView.Adapter<GarageAdapter.Holder>() {

    enum class HeaderType { GARAGE, GARAGE_TEXT, PARTS }

    /**
     * One holder type serves every row; the concrete binding class tells onBindViewHolder which
     * kind of row it holds.
     */
    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = items.size

    /**
     * Headers use their ordinals 0 to 2, vehicles use 3 and the rest use 4; a fourth HeaderType
     * constant would take ordinal 3 and collide with vehicles.
     */
    override fun getItemViewType(position: Int) = when (val item = items[position]) {
        is HeaderType -> item.ordinal
        is MCModel -> 3
        else -> 4
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        return Holder(when (viewType) {
            HeaderType.GARAGE.ordinal -> GarageHeaderBinding.inflate(inflater, parent, false)
            HeaderType.GARAGE_TEXT.ordinal -> GarageHeaderEmptytextBinding.inflate(inflater, parent, false)
            HeaderType.PARTS.ordinal -> PartsHeaderBinding.inflate(inflater, parent, false)
            3 -> VehicleItemBinding.inflate(inflater, parent, false)
            else -> PartItemBinding.inflate(inflater, parent, false)
        })
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // Any item that is neither a header nor an MCModel is cast to PartModel, so another type
        // in items throws ClassCastException. PartsHeaderBinding has no branch and keeps its
        // layout's own content.
        when (val binding = holder.binding) {
            is GarageHeaderBinding -> {
                binding.title = activity.getString(R.string.Garage)
                binding.onAddClick = if (isOtherUser) null else View.OnClickListener { listener.onGarageAddPress() }
            }
            is GarageHeaderEmptytextBinding -> binding.title =
                if (isOtherUser) activity.getString(R.string.garage_empty_other, firstName ?: "") else activity.getString(R.string.garage_empty_own)
            is VehicleItemBinding -> bindVehicle(binding, item as MCModel)
            is PartItemBinding -> bindPart(binding, item as PartModel)
        }
        // Applies the bindings at once rather than on the next frame, so a recycled row does not
        // briefly show its previous item.
        holder.binding.executePendingBindings()
    }

    private fun bindVehicle(binding: VehicleItemBinding, vehicle: MCModel) {
        binding.vehicle = vehicle
        binding.title.text = vehicle.brand.toCommaSeparatedString(vehicle.model)
        // A null mileage counts as 0. The converted length is truncated rather than rounded, so
        // 932.9 shows as 932, followed by the unit's string.
        binding.mileage.text = "${distanceUnit.convertLengthUnit((vehicle.mileage ?: 0).toDouble()).toLong()} ${activity.getString(distanceUnit.getPresentableDistanceUnit())}"
        binding.vehicleImage.setVehicleImage(vehicle.vehicleId ?: "")
        binding.editButton.visibility = if (isOtherUser) View.GONE else View.VISIBLE
        binding.editButton.setOnClickListener { listener.onVehicleEdit(vehicle) }
    }

    private fun bindPart(binding: PartItemBinding, part: PartModel) {
        binding.part = part
        binding.title.text = part.brand.toCommaSeparatedString(part.model)
        binding.partImage.setPartImage(part.partId ?: "")
        binding.editButton.visibility = if (isOtherUser) View.GONE else View.VISIBLE
        binding.editButton.setOnClickListener { listener.onPartEdit(part) }
    }
}
