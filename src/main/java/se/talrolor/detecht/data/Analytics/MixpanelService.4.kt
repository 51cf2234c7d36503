package se.talrolor.detecht.data.Analytics

import android.content.Context
import android.util.Log
import com.mixpanel.android.mpmetrics.MixpanelAPI

class MixpanelService {

    companion object {
        private val token: String = "YOUR_MIXPANEL_TOKEN"
    }

    sealed class User {

        object Friends {

            /**
             * Each of these subclasses calls update(ctx) from init, so just constructing the
             * object triggers the update. No separate call is needed.
             */
            data class SafetyFriends(val ctx: Context?, val count: Int) : User() {
                init {
                    update(ctx)
                }
            }

            data class NumberOfFriends(val ctx: Context?, val count: Int) : User() {
                init {
                    update(ctx)
                }
            }

            data class IncrementFriendRequestsSent(val ctx: Context?) : User() {
                init {
                    update(ctx)
                }
            }
        }

        object Vehicles {

            data class SetVehiclesData(
                val ctx: Context?,
                val count: Int,
                val countWithPictures: Int,
                val brands: List<String>,
                val models: List<String>
            ) : User() {
                init {
                    update(ctx)
                }
            }
        }

        object Parts {

            data class NumberOfParts(val ctx: Context?, val count: Int) : User() {
                init {
                    update(ctx)
                }
            }
        }

        object GPX {

            data class GPXImports(val ctx: Context?, val imports: Int) : User() {
                init {
                    update(ctx)
                }
            }

            data class IncrementGPXExports(val ctx: Context?) : User() {
                init {
                    update(ctx)
                }
            }
        }
    }

    object Screen {

        /**
         * Holds the screen currently being timed, with its optional state. It is null before the
         * first track and after trackLast.
         */
        private var event: Pair<se.talrolor.detecht.data.Analytics.Screen, ScreenState?>? = null

        // Sends the view of the previously timed screen, then starts timing the new one.
        fun track(ctx: Context?, name: se.talrolor.detecht.data.Analytics.Screen, state: ScreenState? = null) {
            // On the first call there is no earlier screen, so nothing is sent and only the new
            // timer starts.
            if (event != null) {
                val dict = hashMapOf(MixPanelEventProperty.SCREEN_NAME.value to event?.first?.value)
                // The state property is added only when a state was given, so stateless views
                // carry just the screen name.
                if (event?.second != null) dict[MixPanelEventProperty.STATE.value] = event?.second?.value
                val seconds = MixpanelAPI.getInstance(ctx, token)?.eventElapsedTime(event?.first?.value)
                Log.d("screen_track", "Track Name: ${event?.first?.value}, Seconds: $seconds")
                Event.trackEvent(ctx, MixpanelEvent.SCREEN_VIEW, dict)
            }

            val str = if (state != null) " State: " + state.value else ""
            Log.d("screen_track", "Start Timer Name: ${name.value}${str}")
            // The previous screen is sent before this is overwritten, otherwise its view would be
            // lost.
            event = Pair(name, state)
            MixpanelAPI.getInstance(ctx, token)?.timeEvent(name.value)
        }

        fun trackLast(ctx: Context?) {
            if (event != null) {
                val dict = hashMapOf(MixPanelEventProperty.SCREEN_NAME.value to event?.first?.value)
                if (event?.second != null) dict[MixPanelEventProperty.STATE.value] = event?.second?.value
                val seconds = MixpanelAPI.getInstance(ctx, token)?.eventElapsedTime(event?.first?.value)
                Log.d("screen_track", "Track Name: ${event?.first?.value}, Seconds: $seconds")
                Event.trackEvent(ctx, MixpanelEvent.SCREEN_VIEW, dict)
                // Clearing this stops a later track or trackLast from sending the same view again.
                event = null
            }
        }
    }

    sealed class Event
}
