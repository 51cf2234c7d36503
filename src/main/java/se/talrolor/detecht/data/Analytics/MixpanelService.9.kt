package se.talrolor.detecht.data.Analytics

import android.content.Context
import com.mapbox.geojson.Point
import kotlin.collections.mapOf
import se.talrolor.detecht.data.model.DistanceUnit
import se.talrolor.detecht.data.model.MCModel
import se.talrolor.detecht.data.model.PartModel
import se.talrolor.detecht.data.utils.convertLengthUnit

class MixpanelService {

    // Analytics events, grouped by the feature they belong to.
    sealed class Event {



        /**
         * Map, Vehicle and Part are plain namespaces, not Event subtypes. Only the classes nested
         * in them extend Event, so the sealed hierarchy still holds every event.
         */
        object Map {

            data class AddWaypoint(
                    val screen: se.talrolor.detecht.data.Analytics.Screen,
                    val type: String
            ) : Event()

            data class PreviewOnMap(
                    val waypoints: Int
            ) : Event()

            data class StartTripPlanner (
                    val point: Point?) : Event()

            data class StartRide(
                    val point: Point?,
                    val safetyTracking: Boolean) : Event()

            /**
             * Unlike the Event subclasses, this sends END_RIDE at once through trackEvent.
             */
            fun endRide(ctx: Context, point: Point?, isSafetyTracking: Boolean, rideDistance: Double, nrOfCoordinates: Int) {
                /**
                 * The distance is converted and then truncated by toInt, so a converted 1.9 is
                 * reported as 1 and anything below 1 as 0. A null point sends null for both
                 * coordinates, and the keys are still sent.
                 */
                trackEvent(ctx,MixpanelEvent.END_RIDE, mapOf(
                    MixPanelEventProperty.LON.value to point?.longitude(),
                    MixPanelEventProperty.LAT.value to point?.latitude(),
                    MixPanelEventProperty.SAFETY_TRACKING_ACTIVE.value to isSafetyTracking,
                    MixPanelEventProperty.RIDE_DISTANCE.value to convertLengthUnit(DistanceUnit.KILOMETER, rideDistance).toInt(),
                    MixPanelEventProperty.NR_OF_GPS_COORDINATES.value to nrOfCoordinates))
            }

            data class TooShortRide(
                val point: Point?) : Event()

            /**
             * Events with no properties are objects, so each has one shared instance.
             */
            object EnableSafetyTracking : Event()

            object DisableSafetyTracking : Event()

            object SafetyTrackingIcon : Event()

            data class StartNavigation(
                val entryPoint: String,
                val point: Point?,
                val waypoints: Int,
                val safetyTracking: Boolean) : Event()

            fun skipWaypoint(ctx: Context) {
                trackEvent(ctx,MixpanelEvent.SKIP_WAYPOINT)
            }

            data class PauseRide(
                val point: Point?,
                val safetyTracking: Boolean) : Event()

            data class ResumeRide(
                val point: Point?,
                val safetyTracking: Boolean) : Event()
        }

        object Vehicle {
            data class VehicleAdded(
                    val entryPoint: String,
                    val vehicle: MCModel) : Event()

            object VehicleDeleted : Event()
        }

        object Part {

            data class PartAdded(
                    val entryPoint: String,
                    val part: PartModel) : Event()

            object PartDeleted : Event()
        }
    }
}
