package se.talrolor.detecht.data.services

import android.content.Context
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import se.talrolor.detecht.data.model.UserProperty

/**
 * A service for setting user properties.
 */
object UserPropertyService {
  private const val TAG = "UserPropertyService"

  private var analytics: FirebaseAnalytics? = null

  /**
   * Initializes the UserPropertyService.
   * @param context The context to use.
   */
  fun initialize(context: Context) {
    // Repeated calls keep the first instance.
    if (analytics == null) {
      analytics = FirebaseAnalytics.getInstance(context)
    }
  }

  /**
   * Sets a user property.
   *
   * @param userProperty The [UserProperty] to set.
   * @param value The value of the user property.
   */
  fun set(
    userProperty: UserProperty,
    value: String,
  ) {
    // Before initialize, the property is dropped with a debug log and nothing is thrown.
    analytics?.setUserProperty(userProperty.propertyName, value) ?: Log.d(
      TAG,
      "EventService not initialized"
    )
  }

  /**
   * A null userId is passed through unchanged.
   */
  fun setUserId(userId: String?) {
    analytics?.setUserId(userId) ?: Log.d(TAG, "EventService not initialized")
  }
}
