package se.talrolor.detecht.data.services

import android.content.Context
import android.util.Log
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.model.EventParameters
import se.talrolor.detecht.data.model.EventScreen

/**
 * A service for logging events.
 */
object EventService : CoroutineScope {
  override val coroutineContext: CoroutineContext
    get() = Dispatchers.Main

  private var analytics: FirebaseAnalytics? = null
  private var logger: AppEventsLogger? = null

  private const val TAG = "EventService"

  /**
   * Initializes the EventService.
   * @param context The context to use.
   */
  fun initialize(context: Context) {
    // Each client is created only once, so repeated calls do nothing. The app-open event is sent
    // only on the call that first creates analytics, and at that point logger has not been created
    // yet.
    if (analytics == null) {
      analytics = FirebaseAnalytics.getInstance(context)
      logEvent(Event.appOpen)
    }
    if (logger == null) {
      logger = AppEventsLogger.newLogger(context)
    }
  }

  /**
   * Logs an event.
   *
   * @param event The [Event] to log.
   * @param parameters The [EventParameters]
   */
  fun logEvent(
    event: Event,
    parameters: EventParameters = EventParameters(),
  ) {
    // Each sink is checked on its own. Before initialize, the event is dropped with a debug log
    // and nothing is thrown.
    analytics?.logEvent(event.eventName, parameters.bundle) ?: Log.d(
      TAG,
      "EventService not initialized"
    )
    logger?.logEvent(event.eventName, parameters.bundle) ?: Log.d(TAG, "EventService not initialized")
  }

    /**
     * Sets the screen name.
     *
     * @param name The name of the screen.
     * @param overridenClassName The name of the class to use.
     */
  fun setScreenName(
    name: EventScreen,
    overridenClassName: String? = null,
  ) {
    // Main.immediate runs inline when the caller is already on the main thread. Screen views go to
    // Firebase only.
    launch(Dispatchers.Main.immediate) {
            val parameters = ParametersBuilder()
            parameters.param(FirebaseAnalytics.Param.SCREEN_NAME, name.name)
            // If no class name is given, the screen class falls back to the enum name.
            parameters.param(FirebaseAnalytics.Param.SCREEN_CLASS, overridenClassName ?: name.name)
            analytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, parameters.bundle)
        }
    }
}
