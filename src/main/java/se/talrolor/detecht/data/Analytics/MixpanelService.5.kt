package se.talrolor.detecht.data.Analytics

import android.content.Context
import com.mapbox.geojson.Point
import se.talrolor.detecht.data.enums.RoadType
import se.talrolor.detecht.data.extensions.daysBetween
import se.talrolor.detecht.data.extensions.roundTo
import se.talrolor.detecht.data.local.CancelReason
import se.talrolor.detecht.data.local.SceneryItem
import se.talrolor.detecht.data.model.DistanceUnit
import se.talrolor.detecht.data.model.LIGHT_MODE
import se.talrolor.detecht.data.services.RidingOrientationTracker
import se.talrolor.detecht.data.utils.convertLengthUnit
import se.talrolor.detecht.ui.premium.CancellationReasonType
import java.util.Date

/**
 * Groups every analytics event the app reports. Each nested sealed class is one area of the app,
 * and every leaf extends Event so any of them can be sent with track(ctx).
 */
class MixpanelService {

    // region App
    sealed class App: Event() {
        object Open: App()
        object Closed: App()

        class PrivacyPolicy(val screen: String): App()
        class TermsOfService(val screen: String): App()
        object SupportTickedSubmitted: App()
        object FeedbackClicked: App()
        object AppRatingDisplayed: App()
    }
    // endregion App

    // region Authentication
    sealed class Authentication: Event() {
        class Login(val method: String): Authentication()
        object Logout: Authentication()
    }
    // endregion Authentication

    // region Onboarding
    sealed class Onboarding: Event() {
        object SignUp: Onboarding()
        object OnboardingBegin: Onboarding()
        object OnboardingComplete: Onboarding()

        object JoinDetecht: Onboarding()

        object AddEmergencyContactsOnboarding: Onboarding()
        object EmergencyContactsSkipOnboarding: Onboarding()

        object PhonePlacementNextOnboarding: Onboarding()

        object PremiumSkipOnboarding: Onboarding()
        object SOSAlarmSaveOnboarding: Onboarding()
        object SOSAlarmSkipOnboarding: Onboarding()

        object UserProfileSavedOnboarding: Onboarding()
        object VehicleAddedOnboarding: Onboarding()
        object VehicleNextOnboarding: Onboarding()

        object CrashDetectionNextOnboarding: Onboarding()
    }
    // endregion Onboarding

    // region Vehicle
    sealed class Vehicle: Event() {
        class VehicleAdded(val vehicle: DetechtVehicle, val entryPoint: String): Vehicle()
        object VehicleDeleted: Vehicle()
    }
    // endregion Vehicle

    // region Part
    sealed class Part: Event() {
        class PartAdded(val part: DetechtVehicleParts): Part()
        object PartDeleted: Part()
    }
    // endregion Part

    // region Friends
    sealed class Friends: Event() {
        class SearchForFriends(val input: String?, val results: Int?): Friends()

        object InviteFriends: Friends()
        class FriendRequestSent(val entryPoint: FriendRequestEntryPoint): Friends()

        class AddEmergencyContact(val imported: Boolean): Friends()

        object ChatMessageSent: Friends()
        class ClearSearch(val input: String): Friends()
    }
    // endregion Friends

    // region Routes
    sealed class Routes: Event() {
        class FilterRoutes(
            val results: Int,
            val input: String?,
            val inputType: String?,
            val distance: String?,
            val sort: String?,
            val min: Double,
            val max: Double,
            val tags: MutableList<SceneryItem>
        ): Routes()

        class ViewRouteDetailPage(val route: DetechtRoute, val entryPoint: String): Routes()

        class LikeRoute(val route: DetechtRoute, val isFriendsRoute: Boolean): Routes()

        class UnlikeRoute(val route: DetechtRoute, val isFriendsRoute: Boolean): Routes()

        class MarkRouteAsFavorite(val route: DetechtRoute, val entryPoint: String): Routes()

        class UnmarkRouteAsFavorite(val route: DetechtRoute, val entryPoint: String): Routes()

        class ShareRouteButton(val routeId: String): Routes()

        class RouteShared(
            val mapType: LIGHT_MODE?,
            val routeId: String,
            val speed: Boolean, val distance: Boolean,
            val duration: Boolean, val isCurrentUsers: Boolean
        ): Routes()
    }
    // endregion Routes

    // region Route
    sealed class Route: Event() {
        class SaveRoute(val route: DetechtRoute, val entryPoint: String): Route()
        class DeleteRoute(val route: DetechtRoute, val newRide: Boolean): Route()

        // planned route
        class SavePlannedRoute(val route: DetechtRoute, val plannedRouteId: String, val entryPoint: String): Route()
    }
    // endregion Route

    // region GPX
    sealed class GPX: Event() {
        class GPXExport(val routeId: String, val type: String): GPX()
        class GPXImport(val routeId: String, val type: String): GPX()
    }
    // endregion GPX

    // region Premium
    sealed class Premium: Event() {
        class PurchasePremium(
            val plan: PremiumPlan,
            val savedRoutes: Int,
            val memberSince: Date?,
            val premiumDiscount: se.talrolor.detecht.data.model.PremiumDiscount?,
            val point: Point?
        ): Premium()
        class CancelPremiumFeedback(
            val reasons: MutableList<CancellationReasonType>,
            val savedRoutes: Int,
            val memberSince: Date?,
            val plan: PremiumPlan
        ): Premium()

        class BuyPremiumButton(
            val memberSince: Date,
            val screen: String,
            val entryPoint: BuyPremiumButtonEntryPoint
        ): Premium()

        object SosAlarmSave: Premium()
        object SosAlarmSkip: Premium()

        class MembershipPlanButton(val plan: PremiumPlan): Premium()
    }
    // endregion Premium

    // region Map
    sealed class Map: Event() {
        object DisableSafetyTracking: Map()
        object EnableSafetyTracking: Map()
        object SafetyTrackingIcon: Map()

        class PauseRide(val point: Point?, val safetyTracking: Boolean): Map()
        class ResumeRide(val point: Point?, val safetyTracking: Boolean): Map()
        class StartRide(val point: Point?, val safetyTracking: Boolean): Map()
        class TooShortRide(val point: Point?): Map()
        class StartTripPlanner(val point: Point?): Map()
        class StartNavigation(
            val point: Point?,
            val waypoints: Int,
            val entryPoint: String,
            val safetyTracking: Boolean
        ): Map()

        class PreviewOnMap(val waypoints: Int): Map()

        class AddWaypoint(val type: String, val screen: String): Map()
    }
    // endregion Map

    sealed class Deals: Event() {
        class DealOpened(
            val deal: String,
            val dealId: String?
        ): Deals()
    }

    /**
     * Base of all events. track() turns a leaf into a MixpanelEvent and an optional property map,
     * so adding a new leaf means adding a branch to the when below. Without one, the event falls
     * through to else and is reported as a plain screen view with no properties.
     */
    sealed class Event {
        /**
         * Crash is an object, not an Event, so it cannot be passed to track. Only the objects
         * nested inside it are Events.
         */
        object Crash {
            object CrashDetectionPhaseOne: Event()
            object CrashDetected: Event()

            /**
             * Crash feedback is sent straight through trackEvent instead of through an Event leaf.
             * The only property is the reason string of the CancelReason.
             */
            fun crashFeedback(ctx: Context?, reason: CancelReason) {
                val prop = mapOf(
                    MixPanelEventProperty.REASON.value to reason.reasonString
                )
                /**
                 * Event.trackEvent resolves to the companion function at the bottom of Event. That
                 * is why it can be called here, from inside the nested object.
                 */
                Event.trackEvent(ctx, MixpanelEvent.CRASH_FEEDBACK, prop)
            }
        }

        /**
         * ctx may be null. It is handed unchanged to DetechtAnalytics.sendData, so a null context
         * has whatever effect sendData gives it.
         */
        fun track(ctx: Context?) {
            // Both vals are declared without a value, so every branch must assign event and prop
            // exactly once. The compiler rejects a branch that misses either one.
            val event: MixpanelEvent
            val prop: kotlin.collections.Map<String, Any?>?

            when(this) {
                // Object leaves are matched by equality against the single instance. Class leaves
                // further down use `is` because each call creates a new instance.
                App.AppRatingDisplayed -> {
                    event = MixpanelEvent.APP_RATING_DISPLAYED
                    prop = null
                }
                App.Closed -> {
                    event = MixpanelEvent.APP_CLOSED
                    prop = null
                }
                App.FeedbackClicked -> {
                    event = MixpanelEvent.SEND_FEEDBACK_CLICKED
                    prop = null
                }
                App.Open -> {
                    event = MixpanelEvent.APP_OPEN
                    prop = null
                }
                App.SupportTickedSubmitted -> {
                    event = MixpanelEvent.SUPPORT_TICKET_SUBMITTED
                    prop = null
                }
                Authentication.Logout -> {
                    event = MixpanelEvent.LOGOUT
                    prop = null
                }
                // These are the objects nested in Crash, which are Events themselves.
                Crash.CrashDetected -> {
                    event = MixpanelEvent.CRASH_DETECTED
                    prop = null
                }
                Crash.CrashDetectionPhaseOne -> {
                    event = MixpanelEvent.CRASH_DETECTION_PHASE_ONE
                    prop = null
                }
                Friends.ChatMessageSent -> {
                    event = MixpanelEvent.CHAT_MESSAGE_SENT
                    prop = null
                }
                is Friends.FriendRequestSent -> {
                    // This branch sends the string value of the entry point, not the enum itself.
                    event = MixpanelEvent.FRIEND_REQUEST_SENT
                    prop = mapOf(
                        MixPanelEventProperty.ENTRY_POINT.value to entryPoint.value
                    )
                }
                Friends.InviteFriends -> {
                    event = MixpanelEvent.INVITE_FRIENDS
                    prop = null
                }
                Map.DisableSafetyTracking -> {
                    event = MixpanelEvent.DISABLE_SAFETY_TRACKING
                    prop = null
                }
                Map.EnableSafetyTracking -> {
                    event = MixpanelEvent.ENABLE_SAFETY_TRACKING
                    prop = null
                }
                Map.SafetyTrackingIcon -> {
                    event = MixpanelEvent.SAFETY_TRACKING_ICON_CLICKED
                    prop = null
                }
                Onboarding.AddEmergencyContactsOnboarding -> {
                    event = MixpanelEvent.EMERGENCY_CONTACTS_ADD_ONBOARDING
                    prop = null
                }
                Onboarding.CrashDetectionNextOnboarding -> {
                    event = MixpanelEvent.CRASH_DETECTION_NEXT_ONBOARDING
                    prop = null
                }
                Onboarding.EmergencyContactsSkipOnboarding -> {
                    event = MixpanelEvent.EMERGENCY_CONTACTS_SKIP_ONBOARDING
                    prop = null
                }
                Onboarding.JoinDetecht -> {
                    event = MixpanelEvent.JOIN_DETECHT
                    prop = null
                }
                Onboarding.OnboardingBegin -> {
                    event = MixpanelEvent.ONBOARDING_BEGIN
                    prop = null
                }
                Onboarding.OnboardingComplete -> {
                    event = MixpanelEvent.ONBOARDING_COMPLETE
                    prop = null
                }
                Onboarding.PhonePlacementNextOnboarding -> {
                    event = MixpanelEvent.PHONE_PLACEMENT_NEXT_ONBOARDING
                    prop = null
                }
                Onboarding.PremiumSkipOnboarding -> {
                    event = MixpanelEvent.PREMIUM_SKIP_ONBOARDING
                    prop = null
                }
                Onboarding.SOSAlarmSaveOnboarding -> {
                    event = MixpanelEvent.SOS_ALARM_SAVE_ONBOARDING
                    prop = null
                }
                Onboarding.SOSAlarmSkipOnboarding -> {
                    event = MixpanelEvent.SOS_ALARM_SKIP_ONBOARDING
                    prop = null
                }
                Onboarding.SignUp -> {
                    event = MixpanelEvent.SIGN_UP
                    prop = null
                }
                Onboarding.UserProfileSavedOnboarding -> {
                    event = MixpanelEvent.USER_PROFILE_SAVED_ONBOARDING
                    prop = null
                }
                Onboarding.VehicleAddedOnboarding -> {
                    event = MixpanelEvent.VEHICLE_DELETED
                    prop = null
                }
                Onboarding.VehicleNextOnboarding -> {
                    event = MixpanelEvent.VEHICLE_NEXT_ONBOARDING
                    prop = null
                }
                Part.PartDeleted -> {
                    event = MixpanelEvent.PART_DELETED
                    prop = null
                }
                Premium.SosAlarmSave -> {
                    event = MixpanelEvent.SOS_ALARM_SAVE
                    prop = null
                }
                Premium.SosAlarmSkip -> {
                    event = MixpanelEvent.SOS_ALARM_SKIP
                    prop = null
                }
                Vehicle.VehicleDeleted -> {
                    event = MixpanelEvent.VEHICLE_DELETED
                    prop = null
                }

                is App.PrivacyPolicy -> {
                    event = MixpanelEvent.PRIVACY_POLICY
                    // A null screen is not possible here because the field is a non-null String.
                    // Fields that are nullable elsewhere still put their key into the map, with a
                    // null value.
                    prop = mapOf(
                        MixPanelEventProperty.SCREEN_NAME.value to screen
                    )
                }
                is App.TermsOfService -> {
                    event = MixpanelEvent.TERMS_OF_SERVICE
                    prop = mapOf(
                        MixPanelEventProperty.SCREEN_NAME.value to screen
                    )
                }
                is Authentication.Login -> {
                    event = MixpanelEvent.LOGIN
                    prop = mapOf(
                        MixPanelEventProperty.LOGIN_METHOD.value to method
                    )
                }
                is Friends.AddEmergencyContact -> {
                    event = MixpanelEvent.ADD_EMERGENCY_CONTACT
                    // The boolean is sent as a label: true becomes "Phone Book" and false becomes
                    // "Manual".
                    prop = mapOf(
                        MixPanelEventProperty.TYPE.value to if (imported) "Phone Book" else "Manual"
                    )
                }
                is Friends.ClearSearch -> {
                    event = MixpanelEvent.CLEAR_SEARCH
                    prop = mapOf(
                        MixPanelEventProperty.SEARCH_TERM.value to input
                    )
                }
                is Map.AddWaypoint -> {
                    event = MixpanelEvent.ADD_WAYPOINT
                    prop = mapOf(
                        MixPanelEventProperty.WAYPOINT_TYPE.value to type,
                        MixPanelEventProperty.SCREEN_NAME.value to screen
                    )
                }
                is Map.PauseRide -> {
                    event = MixpanelEvent.PAUSE_RIDE
                    // With a null point, both LON and LAT are still present in the map, with null
                    // values. The other keys are unaffected.
                    prop = mapOf(
                        MixPanelEventProperty.LON.value to point?.longitude(),
                        MixPanelEventProperty.LAT.value to point?.latitude(),
                        MixPanelEventProperty.SAFETY_TRACKING_ACTIVE.value to safetyTracking
                    )
                }
                is Map.PreviewOnMap -> {
                    event = MixpanelEvent.PREVIEW_ON_MAP
                    prop = mapOf(
                        MixPanelEventProperty.NR_OF_WAYPOINTS.value to waypoints
                    )
                }
                is Map.ResumeRide -> {
                    event = MixpanelEvent.RESUME_RIDE
                    prop = mapOf(
                        MixPanelEventProperty.LON.value to point?.longitude(),
                        MixPanelEventProperty.LAT.value to point?.latitude(),
                        MixPanelEventProperty.SAFETY_TRACKING_ACTIVE.value to safetyTracking
                    )
                }
                is Map.StartNavigation -> {
                    event = MixpanelEvent.START_NAVIGATION
                    prop = mapOf(
                        MixPanelEventProperty.LAT.value to point?.latitude(),
                        MixPanelEventProperty.LON.value to point?.longitude(),
                        MixPanelEventProperty.NR_OF_WAYPOINTS.value to waypoints,
                        MixPanelEventProperty.ENTRY_POINT.value to entryPoint,
                        MixPanelEventProperty.SAFETY_TRACKING_ACTIVE.value to safetyTracking
                    )
                }
                is Map.StartRide -> {
                    event = MixpanelEvent.START_RIDE
                    prop = mapOf(
                        MixPanelEventProperty.LON.value to point?.longitude(),
                        MixPanelEventProperty.LAT.value to point?.latitude(),
                        MixPanelEventProperty.SAFETY_TRACKING_ACTIVE.value to safetyTracking
                    )
                }
                is Map.StartTripPlanner -> {
                    event = MixpanelEvent.START_TRIP_PLANNER
                    prop = mapOf(
                        MixPanelEventProperty.LON.value to point?.longitude(),
                        MixPanelEventProperty.LAT.value to point?.latitude()
                    )
                }
                is Map.TooShortRide -> {
                    event = MixpanelEvent.TOO_SHORT_RIDE
                    prop = mapOf(
                        MixPanelEventProperty.LON.value to point?.longitude(),
                        MixPanelEventProperty.LAT.value to point?.latitude()
                    )
                }
                is Part.PartAdded -> {
                    event = MixpanelEvent.PART_ADDED
                    // A blank or empty connectedToVehicleId is reported as not connected. Any
                    // other text counts as connected.
                    prop = mapOf(
                        MixPanelEventProperty.PART_IMAGE.value to part.hasImage,
                        MixPanelEventProperty.PART_BRAND.value to part.brand,
                        MixPanelEventProperty.PART_MODEL.value to part.model,
                        MixPanelEventProperty.PART_MODEL_YEAR.value to part.modelYear,
                        MixPanelEventProperty.CONNECTED_TO_VEHICLE.value to part.connectedToVehicleId.isNotBlank()
                    )
                }
                is Premium.BuyPremiumButton -> {
                    event = MixpanelEvent.BUY_PREMIUM_BUTTON
                    // Date() is taken when track runs, not when the event object was built. Days
                    // since registration are counted up to the moment of sending.
                    prop = mapOf(
                        MixPanelEventProperty.DAYS_SINCE_REG.value to Date().daysBetween(memberSince),
                        MixPanelEventProperty.SCREEN_NAME.value to screen,
                        MixPanelEventProperty.ENTRY_POINT.value to entryPoint.value
                    )
                }
                is Premium.CancelPremiumFeedback -> {
                    event = MixpanelEvent.CANCEL_PREMIUM_FEEDBACK
                    // CANCEL_REASON is a list of the reason types, one entry per selected reason
                    // in the same order. An empty list is sent as an empty list.
                    prop = hashMapOf(
                        MixPanelEventProperty.CANCEL_REASON.value to reasons.map { it.type },
                        MixPanelEventProperty.PLAN.value to plan.type,
                        MixPanelEventProperty.DAYS_SINCE_REG.value to Date().daysBetween(memberSince),
                        MixPanelEventProperty.NR_OF_SAVED_ROUTES.value to savedRoutes
                    )
                }
                is Premium.MembershipPlanButton -> {
                    event = MixpanelEvent.MEMBERSHIP_PLAN_BUTTON
                    prop = mapOf(
                        MixPanelEventProperty.PLAN.value to plan.type
                    )
                }
                is Premium.PurchasePremium -> {
                    event = MixpanelEvent.PURCHASE_PREMIUM
                    // PREMIUM_DISCOUNT is null when no discount was passed. LON and LAT are null
                    // when the point is null.
                    prop = hashMapOf(
                        MixPanelEventProperty.PLAN.value to plan.type,
                        MixPanelEventProperty.PREMIUM_DISCOUNT.value to premiumDiscount?.value,
                        MixPanelEventProperty.DAYS_SINCE_REG.value to Date().daysBetween(memberSince),
                        MixPanelEventProperty.NR_OF_SAVED_ROUTES.value to savedRoutes,
                        MixPanelEventProperty.LON.value to point?.longitude(),
                        MixPanelEventProperty.LAT.value to point?.latitude()
                    )
                }
                is Route.DeleteRoute -> {
                    event = MixpanelEvent.DELETE_ROUTE
                    // Distance is converted to kilometres and then truncated by toInt, so 12.9
                    // becomes 12. Duration is divided by 60 and truncated, so 125 becomes 2.
                    // Unlike the other route events, average speed here is sent without roundTo.
                    prop = hashMapOf(
                        MixPanelEventProperty.ROUTE_ID.value to route.id,
                        MixPanelEventProperty.DELETED_DIRECTLY.value to newRide,
                        MixPanelEventProperty.ROUTE_DISTANCE.value to convertLengthUnit(DistanceUnit.KILOMETER, route.distance).toInt(),
                        MixPanelEventProperty.ROUTE_DURATION.value to (route.duration / 60).toInt(),
                        MixPanelEventProperty.AVERAGE_SPEED.value to route.averageSpeed
                    )
                }
                is Route.SavePlannedRoute -> {
                    event = MixpanelEvent.SAVE_PLANNED_ROUTE
                    // route.waypoints must hold at least one entry. first() throws
                    // NoSuchElementException on an empty list. LAT and LON come from the first
                    // waypoint's location and are null when it has none.
                    prop = mapOf(
                        MixPanelEventProperty.ENTRY_POINT.value to entryPoint,
                        MixPanelEventProperty.ROUTE_NAME.value to route.name,
                        MixPanelEventProperty.LAT.value to route.waypoints.first().location?.latitude(),
                        MixPanelEventProperty.LON.value to route.waypoints.first().location?.longitude(),
                        MixPanelEventProperty.ROUTE_DISTANCE.value to convertLengthUnit(DistanceUnit.KILOMETER, route.distance).toInt(),
                        MixPanelEventProperty.ROUTE_DURATION.value to (route.duration / 60).toInt(),
                        MixPanelEventProperty.NR_OF_WAYPOINTS.value to route.waypoints.size,
                        MixPanelEventProperty.ROAD_PREFERENCE.value to when(route.roadType) {
                            // Only these three road types get a label. Any other value is sent as
                            // null.
                            RoadType.FAST -> "Highway"
                            RoadType.CURVY -> "Curvy"
                            RoadType.AVOID_HIGHWAY -> "Avoid Highway"
                            else -> null
                        },
                        MixPanelEventProperty.ALL_DAY.value to route.isFullDay,
                        MixPanelEventProperty.PLANNED_ROUTE_ID.value to plannedRouteId
                    )
                }
                is Route.SaveRoute -> {
                    event = MixpanelEvent.SAVE_ROUTE
                    // Start coordinates come from startCoordinate here, not from waypoints, so an
                    // empty waypoint list does not matter for this event.
                    prop = mapOf(
                        MixPanelEventProperty.ENTRY_POINT.value to entryPoint,
                        MixPanelEventProperty.ROUTE_NAME.value to route.name,
                        MixPanelEventProperty.LAT.value to route.startCoordinate?.lat,
                        MixPanelEventProperty.LON.value to route.startCoordinate?.lon,
                        MixPanelEventProperty.ROUTE_DISTANCE.value to convertLengthUnit(DistanceUnit.KILOMETER, route.distance).toInt(),
                        MixPanelEventProperty.ROUTE_DURATION.value to (route.duration / 60).toInt(),
                        MixPanelEventProperty.NR_OF_PICTURES.value to route.photos.size,
                        MixPanelEventProperty.PRIVATE.value to route.privateRoute,
                        MixPanelEventProperty.ROUTE_ID.value to route.id,
                        MixPanelEventProperty.FUN_RATING.value to route.rating.funny,
                        MixPanelEventProperty.SCENERY_RATING.value to route.rating.scenery,
                        MixPanelEventProperty.ROAD_CONDITION_RATING.value to route.rating.roadConditions,
                        MixPanelEventProperty.ROUTE_TAGS.value to route.scenery,
                        MixPanelEventProperty.SHOW_STATISTICS.value to route.showStatistics,
                        MixPanelEventProperty.AVERAGE_SPEED.value to route.averageSpeed.roundTo(1),
                        MixPanelEventProperty.ORIENTATION.value to RidingOrientationTracker.orientation()
                    )
                }
                is Friends.SearchForFriends -> {
                    event = MixpanelEvent.SEARCH_FOR_FRIENDS
                    prop = mapOf(
                        MixPanelEventProperty.SEARCH_TERM.value to input,
                        MixPanelEventProperty.NR_OF_SEARCH_RESULT.value to results
                    )
                }
                is Routes.FilterRoutes -> {
                    event = MixpanelEvent.FILTER_ROUTES
                    // min and max are sent as the Double values they hold, with no unit conversion
                    // or rounding. Tags are sent as the list of scenery field names.
                    prop = mapOf(
                        MixPanelEventProperty.NR_OF_SEARCH_RESULT.value to results,
                        MixPanelEventProperty.SEARCH_TERM.value to input,
                        MixPanelEventProperty.SEARCH_TYPE.value to inputType,
                        MixPanelEventProperty.ROUTES_WITHIN.value to distance,
                        MixPanelEventProperty.SORT_RIDES_BY.value to sort,
                        MixPanelEventProperty.MIN_ROUTE_LENGTH.value to min,
                        MixPanelEventProperty.MAX_ROUTE_LENGTH.value to max,
                        MixPanelEventProperty.TAGS.value to tags.map { it.scenery.fieldName}
                    )
                }
                is Routes.LikeRoute -> {
                    event = MixpanelEvent.LIKE_ROUTE
                    prop = mapOf(
                        MixPanelEventProperty.ROUTE_ID.value to route.id,
                        MixPanelEventProperty.ROUTE_DISTANCE.value to convertLengthUnit(DistanceUnit.KILOMETER, route.distance).toInt(),
                        MixPanelEventProperty.NR_OF_PICTURES.value to route.photos.size,
                        MixPanelEventProperty.NR_OF_LIKES.value to route.likedBy.size,
                        MixPanelEventProperty.IS_FRIENDS_ROUTE.value to isFriendsRoute,
                        MixPanelEventProperty.FUN_RATING.value to route.rating.funny,
                        MixPanelEventProperty.SCENERY_RATING.value to route.rating.scenery,
                        MixPanelEventProperty.ROAD_CONDITION_RATING.value to route.rating.roadConditions
                    )
                }
                is Routes.MarkRouteAsFavorite -> {
                    event = MixpanelEvent.MARK_ROUTE_AS_FAVORITE
                    // DATE is null when the route has no endTimestamp. PRIVACY_SETTING is sent as
                    // "Private" or "Public" rather than the boolean.
                    prop = mapOf(
                        MixPanelEventProperty.ENTRY_POINT.value to entryPoint,
                        MixPanelEventProperty.ROUTE_ID.value to route.id,
                        MixPanelEventProperty.NR_OF_LIKES.value to route.likedBy.size,
                        MixPanelEventProperty.NR_OF_COMMENTS.value to route.comments.size,
                        MixPanelEventProperty.ROUTE_NAME.value to route.name,
                        MixPanelEventProperty.DATE.value to route.endTimestamp?.toDate(),
                        MixPanelEventProperty.ROUTE_DISTANCE.value to convertLengthUnit(DistanceUnit.KILOMETER, route.distance).toInt(),
                        MixPanelEventProperty.ROUTE_DURATION.value to (route.duration / 60).toInt(),
                        MixPanelEventProperty.NR_OF_PICTURES.value to route.photos.size,
                        MixPanelEventProperty.PRIVACY_SETTING.value to if (route.privateRoute) "Private" else "Public",
                        MixPanelEventProperty.FUN_RATING.value to route.rating.funny,
                        MixPanelEventProperty.SCENERY_RATING.value to route.rating.scenery,
                        MixPanelEventProperty.ROAD_CONDITION_RATING.value to route.rating.roadConditions,
                        MixPanelEventProperty.ROUTE_TAGS.value to route.scenery,
                        MixPanelEventProperty.SHOW_STATISTICS.value to route.showStatistics,
                        MixPanelEventProperty.AVERAGE_SPEED.value to route.averageSpeed.roundTo(1),
                        MixPanelEventProperty.REGION.value to route.region
                    )
                }
                is Routes.RouteShared -> {
                    event = MixpanelEvent.ROUTE_SHARED
                    prop = mapOf(
                        MixPanelEventProperty.ROUTE_ID.value to routeId,
                        MixPanelEventProperty.MAP_TYPE.value to mapType?.type?.capitalize(),
                        MixPanelEventProperty.DISPLAY_AVERAGE_SPEED.value to speed,
                        MixPanelEventProperty.DISPLAY_DISTANCE.value to distance,
                        MixPanelEventProperty.DISPLAY_DURATION.value to duration,
                        MixPanelEventProperty.CURRENT_USER_ROUTE.value to isCurrentUsers
                    )
                }
                is Routes.ShareRouteButton -> {
                    event = MixpanelEvent.SHARE_ROUTE_BUTTON
                    prop = mapOf(
                        MixPanelEventProperty.ROUTE_ID.value to routeId
                    )
                }
                is Routes.UnlikeRoute -> {
                    event = MixpanelEvent.UNLIKE_ROUTE
                    prop = mapOf(
                        MixPanelEventProperty.ROUTE_ID.value to route.id,
                        MixPanelEventProperty.ROUTE_DISTANCE.value to convertLengthUnit(DistanceUnit.KILOMETER, route.distance).toInt(),
                        MixPanelEventProperty.NR_OF_PICTURES.value to route.photos.size,
                        MixPanelEventProperty.NR_OF_LIKES.value to route.likedBy.size,
                        MixPanelEventProperty.IS_FRIENDS_ROUTE.value to isFriendsRoute,
                        MixPanelEventProperty.FUN_RATING.value to route.rating.funny,
                        MixPanelEventProperty.SCENERY_RATING.value to route.rating.scenery,
                        MixPanelEventProperty.ROAD_CONDITION_RATING.value to route.rating.roadConditions
                    )
                }
                is Routes.UnmarkRouteAsFavorite -> {
                    event = MixpanelEvent.UNMARK_ROUTE_AS_FAVORITE
                    // Same property set as MarkRouteAsFavorite. A change to one is meant to be
                    // mirrored in the other and in ViewRouteDetailPage, so reports on these events
                    // stay comparable.
                    prop = mapOf(
                        MixPanelEventProperty.ENTRY_POINT.value to entryPoint,
                        MixPanelEventProperty.ROUTE_ID.value to route.id,
                        MixPanelEventProperty.NR_OF_LIKES.value to route.likedBy.size,
                        MixPanelEventProperty.NR_OF_COMMENTS.value to route.comments.size,
                        MixPanelEventProperty.ROUTE_NAME.value to route.name,
                        MixPanelEventProperty.DATE.value to route.endTimestamp?.toDate(),
                        MixPanelEventProperty.ROUTE_DISTANCE.value to convertLengthUnit(DistanceUnit.KILOMETER, route.distance).toInt(),
                        MixPanelEventProperty.ROUTE_DURATION.value to (route.duration / 60).toInt(),
                        MixPanelEventProperty.NR_OF_PICTURES.value to route.photos.size,
                        MixPanelEventProperty.PRIVACY_SETTING.value to if (route.privateRoute) "Private" else "Public",
                        MixPanelEventProperty.FUN_RATING.value to route.rating.funny,
                        MixPanelEventProperty.SCENERY_RATING.value to route.rating.scenery,
                        MixPanelEventProperty.ROAD_CONDITION_RATING.value to route.rating.roadConditions,
                        MixPanelEventProperty.ROUTE_TAGS.value to route.scenery,
                        MixPanelEventProperty.SHOW_STATISTICS.value to route.showStatistics,
                        MixPanelEventProperty.AVERAGE_SPEED.value to route.averageSpeed.roundTo(1),
                        MixPanelEventProperty.REGION.value to route.region
                    )
                }
                is Routes.ViewRouteDetailPage -> {
                    event = MixpanelEvent.ROUTE_DETAIL_OPENED
                    prop = mapOf(
                        MixPanelEventProperty.ENTRY_POINT.value to entryPoint,
                        MixPanelEventProperty.ROUTE_ID.value to route.id,
                        MixPanelEventProperty.NR_OF_LIKES.value to route.likedBy.size,
                        MixPanelEventProperty.NR_OF_COMMENTS.value to route.comments.size,
                        MixPanelEventProperty.ROUTE_NAME.value to route.name,
                        MixPanelEventProperty.DATE.value to route.endTimestamp?.toDate(),
                        MixPanelEventProperty.ROUTE_DISTANCE.value to convertLengthUnit(DistanceUnit.KILOMETER, route.distance).toInt(),
                        MixPanelEventProperty.ROUTE_DURATION.value to (route.duration / 60).toInt(),
                        MixPanelEventProperty.NR_OF_PICTURES.value to route.photos.size,
                        MixPanelEventProperty.PRIVACY_SETTING.value to if (route.privateRoute) "Private" else "Public",
                        MixPanelEventProperty.FUN_RATING.value to route.rating.funny,
                        MixPanelEventProperty.SCENERY_RATING.value to route.rating.scenery,
                        MixPanelEventProperty.ROAD_CONDITION_RATING.value to route.rating.roadConditions,
                        MixPanelEventProperty.ROUTE_TAGS.value to route.scenery,
                        MixPanelEventProperty.SHOW_STATISTICS.value to route.showStatistics,
                        MixPanelEventProperty.AVERAGE_SPEED.value to route.averageSpeed.roundTo(1),
                        MixPanelEventProperty.REGION.value to route.region
                    )
                }
                is GPX.GPXExport -> {
                    event = MixpanelEvent.GPX_EXPORT
                    prop = mapOf(
                        MixPanelEventProperty.ROUTE_ID.value to routeId,
                        MixPanelEventProperty.TYPE.value to type
                    )
                }
                is GPX.GPXImport -> {
                    event = MixpanelEvent.GPX_IMPORT
                    prop = mapOf(
                        MixPanelEventProperty.ROUTE_ID.value to routeId,
                        MixPanelEventProperty.TYPE.value to type
                    )
                }
                is Deals.DealOpened -> {
                    event = MixpanelEvent.DEAL_OPENED
                    prop = mapOf(
                        MixPanelEventProperty.DEAL_NAME.value to deal,
                        MixPanelEventProperty.DEAL_ID.value to dealId
                    )
                }
                is Vehicle.VehicleAdded -> {
                    event = MixpanelEvent.VEHICLE_ADDED
                    // A null mileage is sent as 0. Division by 1000 is integer division, so 12345
                    // becomes 12 and 999 becomes 0.
                    prop = mapOf(
                        MixPanelEventProperty.ENTRY_POINT.value to entryPoint,
                        MixPanelEventProperty.VEHICLE_IMAGE.value to vehicle.hasImage,
                        MixPanelEventProperty.VEHICLE_BRAND.value to vehicle.brand,
                        MixPanelEventProperty.VEHICLE_MODEL.value to vehicle.model,
                        MixPanelEventProperty.VEHICLE_MODEL_YEAR.value to vehicle.modelYear,
                        MixPanelEventProperty.VEHICLE_CC.value to vehicle.cc,
                        MixPanelEventProperty.VEHICLE_MILEAGE.value to (vehicle.mileage ?: 0L).toInt() / 1000,
                    )
                }
                // events without an own mapping are reported as screen views
                else -> {
                    event = MixpanelEvent.SCREEN_VIEW
                    prop = null
                }
            }

            trackEvent(ctx, event, prop)
        }

        companion object {
            /**
             * props defaults to null, so events without properties can be sent with just a context
             * and an event.
             */
            fun trackEvent(ctx: Context?, event: MixpanelEvent, props: kotlin.collections.Map<String, Any?>? = null) {
                // Only the event's string value is sent, not the enum constant.
                DetechtAnalytics.sendData(ctx, event.value, props)
            }
        }
    }
}
