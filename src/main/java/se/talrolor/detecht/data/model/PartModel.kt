/*
 * Holds one part's data as a Parcelable for passing between Android components and as a
 * Firestore-mapped object, with unknown document fields ignored. Two members rebuild maps from the
 * current mutable fields on every call: one of event parameters and one keyed by PartField.
 */
package se.talrolor.detecht.data.model

import android.os.Parcelable
import com.google.firebase.Timestamp
import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.ServerTimestamp
import java.util.HashMap
import kotlinx.parcelize.Parcelize
import se.talrolor.detecht.ui.profile.PartCategoryType

@Parcelize
@IgnoreExtraProperties
data class PartModel(
    var partCategory: PartCategoryType = PartCategoryType.OTHER,
    var brand: String = "",
    var model: String = "",
    @ServerTimestamp
    var timestamp: Timestamp = Timestamp.now(),
    var modelYear: Long = 0,
    var partId: String? = null,
    var hasImage: Boolean = false,
    var isFooterType: Boolean = false,
    var connectedToVehicleId: String = "",
    var notes: String = "",
    var isEditable: Boolean = false,
) : Parcelable {

    /**
     * Built fresh on each access, so edits to the fields show up in the next read.
     */
    val eventParameters: HashMap<EventParameterKey, Any> get() {
        // Flags are reported as 1/0 rather than booleans
        val hasNotes = if (notes.isNotBlank()) 1 else 0
        // Blank ids such as "  " count as not connected, giving 0.
        val isConnectedToVehicle = if (connectedToVehicleId.isNotBlank()) 1 else 0

        return hashMapOf(
            EventParameterKey.partBrandName to brand,
            EventParameterKey.partModelName to model,
            EventParameterKey.partModelYear to modelYear,
            EventParameterKey.partNotes to hasNotes,
            EventParameterKey.partConnectedToVehicle to isConnectedToVehicle,
        )
    }

    fun toMap(): HashMap<PartField, Any> {
        // Category is stored by its id; partId, isFooterType and isEditable are left out of the
        // map.
        return hashMapOf(
            PartField.CATEGORY to partCategory.id,
            PartField.BRAND to brand,
            PartField.MODEL to model,
            PartField.CREATED to timestamp,
            PartField.YEAR to modelYear,
            PartField.CONNECTED_TO_VEHICLE to connectedToVehicleId,
            PartField.HAS_IMAGE to hasImage,
            PartField.NOTES to notes
        )
    }
}
