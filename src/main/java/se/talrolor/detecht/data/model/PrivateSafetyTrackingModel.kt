/*
 * Holds a user's private safety-tracking settings, ignoring unknown stored fields, and builds a
 * map of them for saving.
 */
package se.talrolor.detecht.data.model

import com.google.firebase.firestore.IgnoreExtraProperties
import java.io.Serializable

@IgnoreExtraProperties
data class PrivateSafetyTrackingModel(
  var whoCanViewSafetyTracking: ArrayList<String> = arrayListOf(),
  @JvmField
  var isSafetyTrackingEnabled: Boolean = false,
  var currentSafetyTrackingId: String? = null,
) {

  /**
   * A new map is built on each read, keyed by SafetyTrackingField names.
   */
  val saveData: Map<String, Serializable?> get() {
    return mapOf(
      SafetyTrackingField.WHO_CAN_VIEW_SAFETY_TRACKING.field to whoCanViewSafetyTracking,
      SafetyTrackingField.IS_SAFETY_TRACKING_ENABLED.field to isSafetyTrackingEnabled,
      SafetyTrackingField.CURRENT_SAFETY_TRACKING_ID.field to currentSafetyTrackingId,
    )
  }

}
