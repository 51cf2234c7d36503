/*
 * Sends the app's analytics to Mixpanel, as People profile updates and as named events, and
 * mirrors some of the events to Adjust. Every path looks the Mixpanel instance up again through
 * MixpanelAPI.getInstance with the one token field, so start, identify, reset and all trackers
 * share the SDK's instance for that token. Profile writes are sealed User subclasses whose init
 * block calls update, so constructing one is the write itself. Events are either sealed Event
 * subclasses, which Event.track turns into a name and property map, or helper functions that build
 * the map and send it at once. Most event paths end in Event.trackEvent, which adds the Adjust
 * mirror, while helpers that call trackMap or track on the instance reach Mixpanel only. Screen
 * keeps one pending screen between calls, so each screen view is sent when the next one starts or
 * when trackLast runs.
 */
package se.talrolor.detecht.data.Analytics

import android.content.Context
import android.util.Log
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.google.firebase.Timestamp
import com.mapbox.geojson.Point
import com.mixpanel.android.mpmetrics.MixpanelAPI
import kotlin.collections.mapOf
import se.talrolor.detecht.data.Analytics.MixpanelProfileProperty.*
import se.talrolor.detecht.data.enums.MapType
import se.talrolor.detecht.data.enums.RoadType
import se.talrolor.detecht.data.extensions.daysBetween
import se.talrolor.detecht.data.extensions.roundTo
import se.talrolor.detecht.data.local.CancelReason
import se.talrolor.detecht.data.local.SceneryItem
import se.talrolor.detecht.data.local.WaypointModel
import se.talrolor.detecht.data.model.CameraAngleSetting
import se.talrolor.detecht.data.model.Coordinate
import se.talrolor.detecht.data.model.DistanceUnit
import se.talrolor.detecht.data.model.LIGHT_MODE
import se.talrolor.detecht.data.model.MCModel
import se.talrolor.detecht.data.model.PartModel
import se.talrolor.detecht.data.model.PremiumDiscount
import se.talrolor.detecht.data.model.SocialFeedModels.FeedPostModel
import se.talrolor.detecht.data.model.SocialFeedModels.ReportPostType
import se.talrolor.detecht.data.model.UserPlanType
import se.talrolor.detecht.data.services.RidingOrientationTracker
import se.talrolor.detecht.data.utils.convertLengthUnit
import se.talrolor.detecht.ui.premium.CancellationReasonType
import timber.log.Timber
import java.util.Date
import java.util.Locale

/**
 * Several nested names here shadow types from elsewhere: Screen shadows the Analytics Screen type,
 * Event.Map shadows kotlin.collections.Map, Event.Route shadows the model Route, and
 * User.Premium.PremiumDiscount shadows the model PremiumDiscount. That is why signatures below
 * spell those types out by their full names.
 */
object MixpanelService {
    /**
     * Which of these three constants reaches the SDK is decided solely by the token field below;
     * the constants themselves are never handed to the SDK directly.
     */
    private const val releaseToken = "YOUR_MIXPANEL_RELEASE_TOKEN"
    private const val dogFoodReleaseToken = "YOUR_MIXPANEL_DOGFOOD_TOKEN"
    private const val debugToken = "YOUR_MIXPANEL_DEBUG_TOKEN"

    /**
     * The single token passed to every getInstance call in this object. Changing it moves all
     * profile updates, events, timers, flushes and resets to another project at once. It is a val,
     * fixed when the object is initialized.
     */
    private val token = releaseToken

    /**
     * Identify the current user, both for events and for the Mixpanel People profile
     *
     * @param userId The unique identifier for the user
     */
    fun identify(ctx: Context?, userId: String?) {
        // Both calls resolve the same instance for token. The first sets the id that events carry;
        // the second ties the People writes made by User.update (set, increment, setOnce, setMap)
        // to that same id, so profile updates land on the identified user.
        MixpanelAPI.getInstance(ctx, token)?.identify(userId)
        MixpanelAPI.getInstance(ctx, token)?.people?.identify(userId)
    }

    /**
     * Flush any remaining events to the server
     */
    fun destroy(ctx: Context?) {
        // Only asks the SDK to send what it has queued. The instance is not released, so later
        // calls in this object keep working without a new start.
        MixpanelAPI.getInstance(ctx, token)?.flush()
    }

    /**
     * Reset the Mixpanel state for the current user
     */
    fun reset(ctx: Context?) {
        // Clears the SDK's per-user state for this token. Screen's pending pair lives in this
        // object and is not touched, so a screen timed before the reset is still sent by the next
        // Screen.track or trackLast.
        MixpanelAPI.getInstance(ctx, token)?.reset()
    }

    /**
     * Initialize the Mixpanel instance
     */
    fun start(ctx: Context?) {
        // The returned instance is discarded. The call only makes the SDK create and cache the
        // instance for token, which every later getInstance call in this object then returns.
        MixpanelAPI.getInstance(ctx, token)
    }

    /**
     * Each subclass calls update from its init block with its own ctx, so building the object is
     * what writes the profile, and callers need not keep the instance. A new subclass needs both
     * that init call and a branch in update's when, since that branch is where its fields are
     * mapped to property keys.
     */
    sealed class User {
        /**
         * Runs from the subclass init, after the primary-constructor properties are assigned, so
         * fields such as count or plan are already set when read here. Dispatch is on the runtime
         * type: set overwrites a property, increment adds 1.0 to a numeric one, setOnce writes
         * only when the profile lacks the property, and setMap writes several properties in one
         * update.
         */
        protected fun update(ctx: Context?) {
            // When getInstance or people yields null, the safe calls skip the let block and the
            // update is dropped without any error reaching the caller.
            MixpanelAPI.getInstance(ctx, token)?.people?.let { people ->
                when (this) {
                    is SocialFeed.IncrementSocialPostCommentsGiven -> {
                        // The Increment subclasses carry no value. Each constructed object adds
                        // exactly one, so building the same subclass twice for one action counts
                        // it twice.
                        people.increment(NR_OF_SOCIAL_POST_COMMENTS_GIVEN.key, 1.0)
                    }
                    is SocialFeed.IncrementSocialPostLikesGiven -> {
                        people.increment(NR_OF_SOCIAL_POST_LIKES_GIVEN.key, 1.0)
                    }
                    is SocialFeed.NrOfSocialPosts -> {
                        // Totals are set, not incremented: the caller passes the full current
                        // value. For example, NrOfSocialPosts(ctx, 7) stores 7 however often it is
                        // sent, and a null posts value is handed to set unchanged.
                        people.set(NR_OF_SOCIAL_POSTS.key, posts)
                    }
                    is SocialFeed.TotalSocialPostCommentsReceived -> {
                        people.set(TOTAL_SOCIAL_POST_COMMENTS_RECEIVED.key, comments)
                    }
                    is SocialFeed.TotalSocialPostLikesReceived -> {
                        people.set(TOTAL_SOCIAL_POST_LIKES_RECEIVED.key, likes)
                    }
                    is Credentials.UserInfo -> {
                        // One setMap writes all eight properties together, and a null created date
                        // goes in as a null value. REGISTRATION_METHOD is built in three steps:
                        // entries whose providerId equals AuthProvider.FIREBASE.provider are
                        // dropped, the rest are converted with
                        // ProfilePropertyHelpers.getProviderId, and results equal to
                        // AuthProvider.UNKNOWN.provider are removed. Three entries, one matching
                        // the Firebase provider and one converting to the unknown value, store a
                        // one-element list; an empty input stores an empty list.
                        people.setMap(
                                mapOf(
                                        COMPLETE_PROFILE.key to completeProfile,
                                        CREATED.key to created,
                                        EMAIL.key to email,
                                        FIRST_NAME.key to firstName,
                                        LAST_NAME.key to lastName,
                                        PRIVATE_PROFILE.key to privateUser,
                                        REGISTRATION_METHOD.key to registrationMethods
                                                .filter { provider ->
                                                    provider.providerId != AuthProvider.FIREBASE.provider
                                                }
                                                .map { provider ->
                                                    ProfilePropertyHelpers.getProviderId(
                                                            provider.providerId
                                                    )
                                                }
                                                .filterNot { provider ->
                                                    provider == AuthProvider.UNKNOWN.provider
                                                },
                                        PROFILE_PICTURE.key to profilePicture
                                )
                        )
                    }
                    is Friends.NumberOfFriends -> {
                        // The friend count is taken from the caller as a full total and overwrites
                        // the previous value.
                        people.set(NR_OF_FRIENDS.key, count)
                    }
                    is GPX.GPXImports -> {
                        people.set(NR_OF_GPX_IMPORTS.key, imports)
                    }
                    is Device.AppOpened -> {
                        // The two writes belong to one open: the counter grows by one and
                        // LAST_OPEN gets the device clock at construction time. Constructing
                        // AppOpened twice for a single open therefore counts two opens.
                        people.increment(NR_OF_APP_OPEN.key, 1.0)
                        people.set(LAST_OPEN.key, Date())
                    }
                    is Friends.IncrementFriendRequestsSent -> {
                        people.increment(NR_OF_FRIEND_REQUESTS_SENT.key, 1.0)
                    }
                    is GPX.IncrementGPXExports -> {
                        people.increment(NR_OF_GPX_EXPORTS.key, 1.0)
                    }
                    is Tracking.NumberOfRidesEnded -> {
                        // The caller supplies the full number of ended rides; nothing is added to
                        // the stored value here.
                        people.set(NR_OF_RIDES_ENDED.key, rides)
                    }
                    is Routes.IncrementRouteCommentsGiven -> {
                        people.increment(NR_OF_COMMENTED_ROUTES_GIVEN.key, 1.0)
                    }
                    is Routes.IncrementRouteLikesGiven -> {
                        people.increment(NR_OF_ROUTE_LIKES_GIVEN.key, 1.0)
                    }
                    is Routes.IncrementRoutesShared -> {
                        people.increment(NR_OF_ROUTES_SHARED.key, 1.0)
                    }
                    is Parts.NumberOfParts -> {
                        people.set(NR_OF_PARTS.key, count)
                    }
                    is Premium.Plan -> {
                        // Plan and plan type change together in one setMap. The stored values are
                        // plan.plan and planType.type, not the objects themselves.
                        people.setMap(
                                mapOf(
                                        PLAN.key to plan.plan,
                                        PLAN_TYPE.key to planType.type
                                )
                        )
                    }
                    is Premium.PremiumDiscount -> {
                        // discount is nullable. With null, the map still contains the
                        // PREMIUM_DISCOUNT key, paired with a null value, rather than leaving it
                        // out.
                        people.setMap(
                                mapOf(
                                        PREMIUM_DISCOUNT.key to discount?.value
                                )
                        )
                    }
                    is Friends.SafetyFriends -> {
                        people.set(NR_OF_SAFETY_FRIENDS.key, count)
                    }
                    is Routes.SavedPlannedRoutes -> {
                        people.set(NR_OF_SAVED_PLANNED_ROUTES.key, routes)
                    }
                    is Routes.SavedRoutes -> {
                        people.set(NR_OF_SAVED_ROUTES.key, routes)
                    }
                    is Tracking.TotalDistance -> {
                        // distance is an Int supplied by the caller. No unit conversion happens
                        // here, unlike the event properties below that go through
                        // convertLengthUnit.
                        people.set(TOTAL_DISTANCE.key, distance)
                    }
                    is Routes.TotalRouteCommentsReceived -> {
                        people.set(NR_OF_ROUTE_COMMENTS_RECEIVED.key, comments)
                    }
                    is Routes.TotalRouteLikesReceived -> {
                        people.set(NR_OF_ROUTE_LIKES_RECEIVED.key, likes)
                    }
                    is Routes.UploadedRoutePictures -> {
                        people.set(NR_OF_UPLOADED_ROUTE_PICTURES.key, pictures)
                    }
                    is Device.UserLocation -> {
                        // Country, region and city are written in one update. Each field is
                        // non-null, but empty strings pass through unchanged.
                        people.setMap(
                                mapOf(
                                        COUNTRY.key to country,
                                        REGION.key to region,
                                        CITY.key to city
                                )
                        )
                    }
                    is Vehicles.SetVehiclesData -> {
                        // The two counts and the brand and model lists go out in one update. The
                        // lists are stored as given, so a brand shared by two vehicles appears
                        // twice if the caller lists it twice.
                        people.setMap(
                                mapOf(
                                        NR_OF_VEHICLES.key to count,
                                        NR_OF_VEHICLES_WITH_PICTURES.key to countWithPictures,
                                        VEHICLE_BRANDS.key to brands,
                                        VEHICLE_MODELS.key to models
                                )
                        )
                    }
                    is Tracking.EmergencyContacts -> {
                        // The number of emergency contacts is a caller-supplied total and
                        // overwrites the previous value.
                        people.set(NR_OF_EMERGENCY_CONTACTS.key, contacts)
                    }
                    is Routes.FirstSavedRoute -> {
                        // setOnce keeps the first date ever written. Later FirstSavedRoute objects
                        // with newer dates leave the profile unchanged.
                        people.setOnce(FIRST_SAVED_ROUTE.key, date)
                    }
                    is Credentials.PhoneNumber -> {
                        people.set(PHONE_NUMBER.key, number)
                    }
                    is Premium.SOSAlarmActive -> {
                        people.set(SOS_ALARM_ACTIVE.key, active)
                    }
                    is Routes.FirstSavedRouteWithinThreeDays -> {
                        // The value is whatever daysBetween returns for currentDate and
                        // memberSince converted to a Date. Because it goes through setOnce, only
                        // the first constructed instance's count sticks, even if later ones
                        // differ.
                        people.setOnce(FIRST_SAVED_ROUTE_WITHIN_THREE_DAYS.key, currentDate.daysBetween(memberSince.toDate()))
                    }
                }
            }
        }


        /**
         * Namespace for the identity-related profile writes; both classes send in their init
         * blocks.
         */
        object Credentials {

            /**
             * Add user information to Mixpanel user profile
             *
             * Sets profile information like complete profile, created, email, first name, last name,
             * registration methods
             *
             * @param ctx context
             * @param firstName user's first name
             * @param lastName user's last name
             * @param email email address
             * @param created user's created date
             * @param registrationMethods list of registration methods
             * @param privateUser private setting is active
             * @param profilePicture if user has a profile picture
             * @param completeProfile if the user's profile is fully complete
             */
            data class UserInfo(
                    val ctx: Context?,
                    val firstName: String,
                    val lastName: String,
                    val email: String,
                    val created: Date?,
                    val registrationMethods: List<com.google.firebase.auth.UserInfo>,
                    val privateUser: Boolean,
                    val profilePicture: Boolean,
                    val completeProfile: Boolean
            ) : User() {
                /**
                 * Sends all eight properties the moment the object is built. registrationMethods
                 * is read at that point, so later changes to the list passed in never reach the
                 * profile.
                 */
                init {
                    update(ctx)
                }
            }

            /**
             * Add phone number to Mixpanel user profile
             *
             * @param ctx context
             * @param number phone number
             */
            data class PhoneNumber(
                    val ctx: Context?,
                    val number: String?
            ) : User() {
                /**
                 * number may be null and is handed to people.set without a check.
                 */
                init {
                    update(ctx)
                }
            }
        }

        object Device {
            /**
             * Holds only the context: the counter step and the timestamp are both produced inside
             * update.
             */
            data class AppOpened(val ctx: Context?) : User() {
                init {
                    update(ctx)
                }
            }

            data class UserLocation(
                val ctx: Context?,
                val country: String,
                val region: String,
                val city: String
            ) : User() {
                init {
                    // The three location strings are read right after construction, by the update
                    // call in this init block.
                    update(ctx)
                }
            }

            /**
             * Writes DEVICE directly through setMap rather than through a User subclass, so it has
             * no branch in update's when and sends as soon as it is called.
             */
            fun updateDetechtDevice(ctx: Context?, device: String) {
                val mixpanel = MixpanelAPI.getInstance(ctx, token)
                mixpanel?.people?.setMap(mapOf(MixpanelProfileProperty.DEVICE.key to device))
            }
        }

        object SocialFeed {
            /**
             * The SocialFeed totals are nullable Ints and reach people.set as given; the two
             * Increment classes carry only the context.
             */
            data class NrOfSocialPosts(val ctx: Context?, val posts: Int?) : User() {
                init {
                    update(ctx)
                }
            }

            data class TotalSocialPostLikesReceived(val ctx: Context?, val likes: Int?) : User() {
                init {
                    update(ctx)
                }
            }

            data class IncrementSocialPostLikesGiven(val ctx: Context?) : User() {
                init {
                    update(ctx)
                }
            }

            data class TotalSocialPostCommentsReceived(
                val ctx: Context?,
                val comments: Int?
            ) : User() {
                init {
                    update(ctx)
                }
            }

            data class IncrementSocialPostCommentsGiven(val ctx: Context?) : User() {
                init {
                    update(ctx)
                }
            }
        }

        object Premium {
            /**
             * plan and planType are both required, so a Plan update always writes both PLAN and
             * PLAN_TYPE.
             */
            data class Plan(val ctx: Context?, val plan: UserPlan, val planType: UserPlanType) :
                User() {
                init {
                    update(ctx)
                }
            }

            /**
             * The discount field names the model PremiumDiscount in full, because inside
             * User.Premium the short name means this class.
             */
            data class PremiumDiscount(
                val ctx: Context?,
                val discount: se.talrolor.detecht.data.model.PremiumDiscount?
            ) : User() {
                init {
                    update(ctx)
                }
            }

            /**
             * The Boolean replaces any earlier SOS_ALARM_ACTIVE value on the profile.
             */
            data class SOSAlarmActive(val ctx: Context?, val active: Boolean) : User() {
                init {
                    update(ctx)
                }
            }

        }

        object Routes {
            /**
             * Things we consume from other people (like, comments on your routes)
             */
            data class TotalRouteLikesReceived(val ctx: Context?, val likes: Int) : User() {
                init {
                    update(ctx)
                }
            }

            data class TotalRouteCommentsReceived(val ctx: Context?, val comments: Int) : User() {
                init {
                    update(ctx)
                }
            }

            /**
             * General app usage
             */
            data class FirstSavedRoute(val ctx: Context?, val date: Date): User() {
                init {
                    update(ctx)
                }
            }

            /**
             * Both dates are captured at construction. The day difference is computed in update,
             * which runs immediately from the init block below.
             */
            data class FirstSavedRouteWithinThreeDays(val ctx: Context?, val currentDate: Date, val memberSince: Timestamp) : User() {
                init {
                    update(ctx)
                }
            }

            /**
             * Saved routes, saved planned routes and uploaded pictures are all totals stored with
             * set.
             */
            data class SavedRoutes(val ctx: Context?, val routes: Int) : User() {
                init {
                    update(ctx)
                }
            }

            data class SavedPlannedRoutes(val ctx: Context?, val routes: Int) : User() {
                init {
                    update(ctx)
                }
            }

            data class UploadedRoutePictures(val ctx: Context?, val pictures: Int): User() {
                init {
                    update(ctx)
                }
            }

            /**
            * Social
            */
            data class IncrementRouteLikesGiven(val ctx: Context?) : User() {
                /**
                 * Each construction adds one to NR_OF_ROUTE_LIKES_GIVEN; the object carries no
                 * value of its own.
                 */
                init {
                    update(ctx)
                }
            }

            data class IncrementRouteCommentsGiven(val ctx: Context?) : User() {
                init {
                    update(ctx)
                }
            }

            /**
             * Each construction adds one to NR_OF_ROUTES_SHARED. Planned-route shares are counted
             * separately, by PlannedRoute.incrementPlannedRoutesShared.
             */
            data class IncrementRoutesShared(val ctx: Context?) : User() {
                init {
                    update(ctx)
                }
            }
        }

        /**
        * Tools
        */
        object PlannedRoute {
            /**
             * A direct increment with no User subclass behind it: one call adds 1.0 to
             * NR_OF_PLANNED_ROUTES_SHARED.
             */
            fun incrementPlannedRoutesShared(ctx: Context?) {
                MixpanelAPI.getInstance(ctx, token)
                    ?.people?.increment(MixpanelProfileProperty.NR_OF_PLANNED_ROUTES_SHARED.key, 1.0)
            }
        }

        object Tracking {
            /**
             * Stores the auto-pause setting as a profile property through setMap. The matching
             * events, autoPaused and autoResumed, live in Event.Tracking.
             */
            fun autoPausedEnabled(ctx: Context?, enabled: Boolean) {
                MixpanelAPI.getInstance(ctx, token)
                    ?.people?.setMap(
                        mapOf(
                            MixpanelProfileProperty.AUTO_PAUSED_ENABLED.key to enabled
                        )
                    )
            }

            /**
             * Rides, emergency contacts and total distance are caller totals stored with set.
             */
            data class NumberOfRidesEnded(val ctx: Context?, val rides: Int) : User() {
                init {
                    update(ctx)
                }
            }

            data class EmergencyContacts(val ctx: Context?, val contacts: Int) : User() {
                init {
                    update(ctx)
                }
            }

            data class TotalDistance(val ctx: Context?, val distance: Int) : User() {
                init {
                    update(ctx)
                }
            }
        }

        object Friends {

            /**
             * SafetyFriends and NumberOfFriends write different properties, so the caller must
             * build each one separately.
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

            /**
             * Each construction adds one to NR_OF_FRIEND_REQUESTS_SENT. This is separate from the
             * FRIEND_REQUEST_SENT event, which goes through Event.Friends.FriendRequestSent.
             */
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
                /**
                 * Builds and sends the four vehicle properties at once, using the values passed
                 * in.
                 */
                init {
                    update(ctx)
                }
            }
        }

        object Parts {

            /**
             * The parts count is a caller total and overwrites the previous value.
             */
            data class NumberOfParts(val ctx: Context?, val count: Int) : User() {
                init {
                    update(ctx)
                }
            }
        }

        object GPX {

            /**
             * Imports are set as a total, while exports below are counted one per construction.
             */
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

    /**
     * Holds one pending screen in a single field. Because this is an object, every caller in the
     * process shares it, and each track call closes out whatever the previous caller started.
     */
    object Screen {

        /**
         * The pending screen and its optional state, waiting to be sent as SCREEN_VIEW. It is null
         * at start and after trackLast, and then nothing is sent.
         */
        private var event: Pair<se.talrolor.detecht.data.Analytics.Screen, ScreenState?>? = null

        // Sends the view of the previously timed screen, then starts timing the new one.
        fun track(context: Context?, screen: se.talrolor.detecht.data.Analytics.Screen, state: ScreenState? = null) {
            // On the first call nothing is pending, so only the timer for the new screen is
            // started.
            if (event != null) {
                // The map always carries SCREEN_NAME. STATE is added only when the pending state
                // is non-null, so a screen tracked with no state yields a one-key map.
                val dict = hashMapOf(MixPanelEventProperty.SCREEN_NAME.value to event?.first?.value)
                if (event?.second != null) dict[MixPanelEventProperty.STATE.value] = event?.second?.value
                // The elapsed time of the timer started under the screen's value is read only for
                // the log line; it is not put into dict.
                val seconds = MixpanelAPI.getInstance(context, token)?.eventElapsedTime(event?.first?.value)
                Log.d("screen_track", "Track Name: ${event?.first?.value}, Seconds: $seconds")
                // Sent through trackEvent, so each screen view also reaches Adjust under the
                // SCREEN_VIEW key.
                Event.trackEvent(context, MixpanelEvent.SCREEN_VIEW, dict)
            }

            // The state part of the log line is empty when no state was given.
            val str = if (state != null) " State: " + state.value else ""
            Log.d("screen_track", "Start Timer Name: ${screen.value}${str}")
            // The previous pair was already sent above, so overwriting it loses nothing. Calling
            // track twice for the same screen sends one view for the first call and restarts the
            // timer.
            event = Pair(screen, state)
            // The timer is keyed by screen.value, the same name that eventElapsedTime reads on the
            // next call.
            MixpanelAPI.getInstance(context, token)?.timeEvent(screen.value)
        }

        /**
         * Sends the pending view without starting a new one, then clears event so a later track or
         * trackLast does not send it again. With nothing pending it does nothing.
         */
        fun trackLast(ctx: Context?) {
            if (event != null) {
                val dict = hashMapOf(MixPanelEventProperty.SCREEN_NAME.value to event?.first?.value)
                if (event?.second != null) dict[MixPanelEventProperty.STATE.value] = event?.second?.value
                val seconds = MixpanelAPI.getInstance(ctx, token)?.eventElapsedTime(event?.first?.value)
                Log.d("screen_track", "Track Name: ${event?.first?.value}, Seconds: $seconds")
                Event.trackEvent(ctx, MixpanelEvent.SCREEN_VIEW, dict)
                event = null
            }
        }
    }

    /**
     * Event instances are plain data: nothing is sent until track(ctx) is called, unlike User
     * subclasses, which send when constructed. The companion holds the shared send path, and the
     * nested objects add helper functions that send immediately.
     */
    sealed class Event {
        companion object {
            // Sends the event to Mixpanel and mirrors it to Adjust
            fun trackEvent(ctx: Context?, event: MixpanelEvent, props: kotlin.collections.Map<String, Any?>? = null) {
                // props may be null, in which case the event carries no custom properties. Adjust
                // gets only an AdjustEvent built from event.key, never the props, and it gets it
                // even when the Mixpanel instance is null.
                val mix = MixpanelAPI.getInstance(ctx, token);
                mix?.trackMap(event.key, props)
                Adjust.trackEvent(AdjustEvent(event.key))
            }

            /**
             * Starts a Mixpanel timer under the event key. A later trackEvent for the same event
             * is the call the SDK can attach the elapsed time to.
             */
            fun startTimer(ctx: Context?, event: MixpanelEvent){
                val mix = MixpanelAPI.getInstance(ctx, token);
                mix?.timeEvent(event.key)
            }

        }

        /**
         * ctx may be null. It is handed unchanged to trackEvent: with a null context Mixpanel gets
         * nothing, while Adjust still gets the event.
         */
        fun track(ctx: Context?) {
            // event and prop are vals assigned exactly once in each branch of the when below; the
            // single trackEvent call at the end sends them.
            val event: MixpanelEvent
            val prop: kotlin.collections.Map<String, Any?>?

            when(this) {
                // Singleton subtypes are matched by equality with the object, data classes with
                // is. A branch with prop = null sends its event with no custom properties.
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
                    event = MixpanelEvent.VEHICLE_ADDED_ONBOARDING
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
                    // A null screen is not possible here because the field is a non-null Screen.
                    // Fields that are nullable elsewhere still put their key into the map, with a
                    // null value.
                    prop = mapOf(
                        MixPanelEventProperty.SCREEN_NAME.value to screen.value
                    )
                }
                is App.TermsOfService -> {
                    event = MixpanelEvent.TERMS_OF_SERVICE
                    prop = mapOf(
                        MixPanelEventProperty.SCREEN_NAME.value to screen.value
                    )
                }
                is Authentication.Login -> {
                    // method is sent as the caller's raw string, with no mapping.
                    event = MixpanelEvent.LOGIN
                    prop = mapOf(
                        MixPanelEventProperty.LOGIN_METHOD.value to method
                    )
                }
                is Friends.AddEmergencyContact -> {
                    // imported true is reported as "Phone Book", false as "Manual".
                    event = MixpanelEvent.ADD_EMERGENCY_CONTACT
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
                    // type is sent as given, and screen contributes its value string.
                    event = MixpanelEvent.ADD_WAYPOINT
                    prop = mapOf(
                        MixPanelEventProperty.WAYPOINT_TYPE.value to type,
                        MixPanelEventProperty.SCREEN_NAME.value to screen.value
                    )
                }
                is Map.PauseRide -> {
                    // With a null point, both LON and LAT are still sent, as null values.
                    event = MixpanelEvent.PAUSE_RIDE
                    prop = mapOf(
                        MixPanelEventProperty.LON.value to point?.longitude(),
                        MixPanelEventProperty.LAT.value to point?.latitude(),
                        MixPanelEventProperty.SAFETY_TRACKING_ACTIVE.value to safetyTracking
                    )
                }
                is Map.PreviewOnMap -> {
                    // waypoints is a count supplied by the caller, not a list.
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
                    // entryPoint is a String here and is sent unchanged. A null point gives null
                    // LAT and LON, as in the ride events.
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
                    // The trip planner start records only the position, null when the point is
                    // null.
                    event = MixpanelEvent.START_TRIP_PLANNER
                    prop = mapOf(
                        MixPanelEventProperty.LON.value to point?.longitude(),
                        MixPanelEventProperty.LAT.value to point?.latitude()
                    )
                }
                is Map.TooShortRide -> {
                    // Like StartTripPlanner, only the position is sent for a too-short ride.
                    event = MixpanelEvent.TOO_SHORT_RIDE
                    prop = mapOf(
                        MixPanelEventProperty.LON.value to point?.longitude(),
                        MixPanelEventProperty.LAT.value to point?.latitude()
                    )
                }
                is Part.PartAdded -> {
                    // CONNECTED_TO_VEHICLE is true only when connectedToVehicleId holds a
                    // non-whitespace character, so an empty or all-space id gives false. hasImage,
                    // brand, model and modelYear are read from the part as they stand when track
                    // runs.
                    event = MixpanelEvent.PART_ADDED
                    prop = mapOf(
                        MixPanelEventProperty.PART_IMAGE.value to part.hasImage,
                        MixPanelEventProperty.PART_BRAND.value to part.brand,
                        MixPanelEventProperty.PART_MODEL.value to part.model,
                        MixPanelEventProperty.PART_MODEL_YEAR.value to part.modelYear,
                        MixPanelEventProperty.CONNECTED_TO_VEHICLE.value to part.connectedToVehicleId.isNotBlank()
                    )
                }
                is Premium.BuyPremiumButton -> {
                    // DAYS_SINCE_REG uses Date() at track time, not at construction, so the same
                    // instance tracked on different days reports different counts.
                    event = MixpanelEvent.BUY_PREMIUM_BUTTON
                    prop = mapOf(
                        MixPanelEventProperty.DAYS_SINCE_REG.value to Date().daysBetween(memberSince),
                        MixPanelEventProperty.SCREEN_NAME.value to screen.value,
                        MixPanelEventProperty.ENTRY_POINT.value to entryPoint.value
                    )
                }
                is Premium.CancelPremiumFeedback -> {
                    // reasons become a list of their type values: two reasons give a two-element
                    // list and none gives an empty one. A null savedRoutes is sent as a null
                    // value.
                    event = MixpanelEvent.CANCEL_PREMIUM_FEEDBACK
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
                    // With its defaults, PurchasePremium(plan, memberSince = d) still sends all
                    // six keys, four of them null: PREMIUM_DISCOUNT, NR_OF_SAVED_ROUTES, LON and
                    // LAT.
                    event = MixpanelEvent.PURCHASE_PREMIUM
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
                    // ROUTE_DISTANCE passes route.distance through convertLengthUnit with
                    // DistanceUnit.KILOMETER and truncates with toInt, so a converted 12.9 becomes
                    // 12. ROUTE_DURATION divides by 60 and truncates, so 5430 becomes 90.
                    // AVERAGE_SPEED is sent unrounded here, while SaveRoute applies roundTo(1).
                    event = MixpanelEvent.DELETE_ROUTE
                    prop = hashMapOf(
                        MixPanelEventProperty.ROUTE_ID.value to route.id,
                        MixPanelEventProperty.DELETED_DIRECTLY.value to newRide,
                        MixPanelEventProperty.ROUTE_DISTANCE.value to convertLengthUnit(DistanceUnit.KILOMETER, route.distance).toInt(),
                        MixPanelEventProperty.ROUTE_DURATION.value to (route.duration / 60).toInt(),
                        MixPanelEventProperty.AVERAGE_SPEED.value to route.averageSpeed
                    )
                }
                is Route.SavePlannedRoute -> {
                    // LAT and LON come from the first waypoint, so route.waypoints must not be
                    // empty: first() throws NoSuchElementException on an empty list. A first
                    // waypoint with no location gives null coordinates. route.distance is turned
                    // into a Double before conversion.
                    event = MixpanelEvent.SAVE_PLANNED_ROUTE
                    prop = mapOf(
                        MixPanelEventProperty.ENTRY_POINT.value to entryPoint,
                        MixPanelEventProperty.ROUTE_NAME.value to route.name,
                        MixPanelEventProperty.LAT.value to route.waypoints.first().location?.latitude(),
                        MixPanelEventProperty.LON.value to route.waypoints.first().location?.longitude(),
                        MixPanelEventProperty.ROUTE_DISTANCE.value to convertLengthUnit(DistanceUnit.KILOMETER, route.distance.toDouble()).toInt(),
                        MixPanelEventProperty.ROUTE_DURATION.value to (route.duration / 60).toInt(),
                        MixPanelEventProperty.NR_OF_WAYPOINTS.value to route.waypoints.size,
                        MixPanelEventProperty.ROAD_PREFERENCE.value to when(route.roadType) {
                            // Road types are mapped to display strings here: FAST is reported as
                            // "Highway", CURVY as "Curvy", AVOID_HIGHWAY as "Avoid Highway", and
                            // any other value as null. Routing below reports FAST as "Fast" under
                            // a different key.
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
                    // LAT and LON come from startCoordinate and are null when it is missing.
                    // AVERAGE_SPEED is rounded with roundTo(1). ORIENTATION is read from
                    // RidingOrientationTracker when track runs, so it reflects the tracker at that
                    // moment, not anything stored on the route.
                    event = MixpanelEvent.SAVE_ROUTE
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
                    // The search term and the number of results are sent as given.
                    event = MixpanelEvent.SEARCH_FOR_FRIENDS
                    prop = mapOf(
                        MixPanelEventProperty.SEARCH_TERM.value to input,
                        MixPanelEventProperty.NR_OF_SEARCH_RESULT.value to results
                    )
                }
                is Routes.FilterRoutes -> {
                    // input, distance and sort may be null and are then sent as null values. tags
                    // become their scenery fieldName strings, so an empty tag list sends an empty
                    // list.
                    event = MixpanelEvent.FILTER_ROUTES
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
                    // NR_OF_LIKES is route.likedBy.size as the route object holds it when track
                    // runs, so whether the new like is counted depends on when the caller updated
                    // the route.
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
                    // DATE is the route's end timestamp converted to a Date, or null when
                    // endTimestamp is null. PRIVACY_SETTING maps privateRoute true to "Private"
                    // and false to "Public". UnmarkRouteAsFavorite and ViewRouteDetailPage send
                    // the same keys.
                    event = MixpanelEvent.MARK_ROUTE_AS_FAVORITE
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
                    // MAP_TYPE upper-cases the first letter of mapType.type with capitalize() and
                    // is null when mapType is null. The three Boolean display flags and
                    // isCurrentUsers are sent as given.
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
                    // Only the nullable routeId is sent, so a null id still produces the event.
                    event = MixpanelEvent.SHARE_ROUTE_BUTTON
                    prop = mapOf(
                        MixPanelEventProperty.ROUTE_ID.value to routeId
                    )
                }
                is Routes.UnlikeRoute -> {
                    // Sends the same eight keys as LikeRoute, read from the route object when
                    // track runs.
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
                    // Sent under ROUTE_DETAIL_OPENED, with the same property set as
                    // MarkRouteAsFavorite.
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
                    // routeId may be null, and type is a caller string; GPXImport below sends the
                    // same two keys.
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
                    // The nullable deal name goes under DEAL_NAME and the required id under
                    // DEAL_ID.
                    event = MixpanelEvent.DEAL_OPENED
                    prop = mapOf(
                        MixPanelEventProperty.DEAL_NAME.value to deal,
                        MixPanelEventProperty.DEAL_ID.value to dealId
                    )
                }
                is Vehicle.VehicleAdded -> {
                    // VEHICLE_MILEAGE turns a null mileage into 0, then applies toInt and integer
                    // division by 1000, so 15499 gives 15 and 999 gives 0. toInt keeps only the
                    // low 32 bits of the Long.
                    event = MixpanelEvent.VEHICLE_ADDED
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
                    // Every Event subclass declared in this file has its own branch above, so none
                    // of them reaches here. A subtype that does is sent without properties.
                    event = MixpanelEvent.SCREEN_VIEW
                    prop = null
                }
            }

            // The one send point for every branch; ctx is handed through unchanged.
            trackEvent(ctx, event, prop)
        }

        object Authentication {
            /**
             * Login carries the method string; Logout is a singleton with no data.
             */
            data class Login(val method: String): Event()
            object Logout: Event()
        }

        /**
         * App events: the two data classes record which screen linked to the document, and the
         * singletons carry no data.
         */
        object App {
            object Open: Event()
            object Closed: Event()
            /**
             * The Analytics Screen type is named in full because inside MixpanelService the short
             * name Screen means the object above.
             */
            data class TermsOfService(val screen: se.talrolor.detecht.data.Analytics.Screen): Event()
            data class PrivacyPolicy(val screen: se.talrolor.detecht.data.Analytics.Screen): Event()
            object SupportTickedSubmitted: Event()
            object FeedbackClicked: Event()
            object AppRatingDisplayed: Event()
        }

        /**
         * Fourteen stateless markers; track maps each one to its own event with no properties.
         */
        object Onboarding
        {
            object SignUp: Event()
            object JoinDetecht: Event()
            object OnboardingBegin: Event()
            object OnboardingComplete: Event()
            object UserProfileSavedOnboarding: Event()
            object VehicleAddedOnboarding: Event()
            object VehicleNextOnboarding: Event()
            object CrashDetectionNextOnboarding: Event()
            object PhonePlacementNextOnboarding: Event()
            object AddEmergencyContactsOnboarding: Event()
            object EmergencyContactsSkipOnboarding: Event()
            object PremiumSkipOnboarding: Event()
            object SOSAlarmSkipOnboarding: Event()
            object SOSAlarmSaveOnboarding: Event()
        }

        /**
         * Helper functions, not Event subtypes. Each one builds its property map from a
         * FeedPostModel, logs the event key and the map under the social_events tag with Timber,
         * then sends through trackEvent, so these events also reach Adjust.
         */
        object SocialFeed
        {
            fun likePost(ctx: Context?, post: FeedPostModel)
            {
                // NR_OF_PICTURES and NR_OF_CHARACTERS are null, not 0, when the post has no media
                // list or no description. An empty description gives 0.
                val properties = mapOf(
                    MixPanelEventProperty.NR_OF_PICTURES.value to post.content.media?.size,
                    MixPanelEventProperty.NR_OF_CHARACTERS.value to post.content.description?.length,
                    MixPanelEventProperty.LINK.value to post.linkType(),
                    MixPanelEventProperty.POST_ID.value to post.id,
                    MixPanelEventProperty.NR_OF_LIKES.value to post.numberOfLikes,
                    MixPanelEventProperty.NR_OF_COMMENTS.value to post.numberOfComments
                )

                // Logging runs before the send and prints the map's toString, so the log shows
                // exactly the keys and values passed on.
                Timber.tag("social_events").d(MixpanelEvent.LIKE_POST.key)
                Timber.tag("social_events").d(properties.toString())
                Event.trackEvent(ctx, MixpanelEvent.LIKE_POST, properties)
            }

            // Sends the same six keys as likePost, with the counts the post holds at call time.
            fun postCommentsOpened(ctx: Context?, post: FeedPostModel)
            {
                val properties = mapOf(
                    MixPanelEventProperty.NR_OF_PICTURES.value to post.content.media?.size,
                    MixPanelEventProperty.NR_OF_CHARACTERS.value to post.content.description?.length,
                    MixPanelEventProperty.LINK.value to post.linkType(),
                    MixPanelEventProperty.POST_ID.value to post.id,
                    MixPanelEventProperty.NR_OF_LIKES.value to post.numberOfLikes,
                    MixPanelEventProperty.NR_OF_COMMENTS.value to post.numberOfComments
                )

                Timber.tag("social_events").d(MixpanelEvent.POST_COMMENTS_OPENED.key)
                Timber.tag("social_events").d(properties.toString())
                Event.trackEvent(ctx, MixpanelEvent.POST_COMMENTS_OPENED, properties)
            }

            // The six-key map, built from the post passed in; NR_OF_COMMENTS is whatever the post
            // object holds when this runs.
            fun commentPost(ctx: Context?, post: FeedPostModel)
            {
                val properties = mapOf(
                    MixPanelEventProperty.NR_OF_PICTURES.value to post.content.media?.size,
                    MixPanelEventProperty.NR_OF_CHARACTERS.value to post.content.description?.length,
                    MixPanelEventProperty.LINK.value to post.linkType(),
                    MixPanelEventProperty.POST_ID.value to post.id,
                    MixPanelEventProperty.NR_OF_LIKES.value to post.numberOfLikes,
                    MixPanelEventProperty.NR_OF_COMMENTS.value to post.numberOfComments
                )

                Timber.tag("social_events").d(MixpanelEvent.COMMENT_POST.key)
                Timber.tag("social_events").d(properties.toString())
                Event.trackEvent(ctx, MixpanelEvent.COMMENT_POST, properties)
            }

            // The same six keys, read from the post as it stands when the comment is deleted.
            fun deleteCommentPost(ctx: Context?, post: FeedPostModel)
            {
                val properties = mapOf(
                    MixPanelEventProperty.NR_OF_PICTURES.value to post.content.media?.size,
                    MixPanelEventProperty.NR_OF_CHARACTERS.value to post.content.description?.length,
                    MixPanelEventProperty.LINK.value to post.linkType(),
                    MixPanelEventProperty.POST_ID.value to post.id,
                    MixPanelEventProperty.NR_OF_LIKES.value to post.numberOfLikes,
                    MixPanelEventProperty.NR_OF_COMMENTS.value to post.numberOfComments
                )

                Timber.tag("social_events").d(MixpanelEvent.DELETE_COMMENT_POST.key)
                Timber.tag("social_events").d(properties.toString())
                Event.trackEvent(ctx, MixpanelEvent.DELETE_COMMENT_POST, properties)
            }

            // The same six keys, taken from the post object before it is sent.
            fun deletePost(ctx: Context?, post: FeedPostModel)
            {
                val properties = mapOf(
                    MixPanelEventProperty.NR_OF_PICTURES.value to post.content.media?.size,
                    MixPanelEventProperty.NR_OF_CHARACTERS.value to post.content.description?.length,
                    MixPanelEventProperty.LINK.value to post.linkType(),
                    MixPanelEventProperty.POST_ID.value to post.id,
                    MixPanelEventProperty.NR_OF_LIKES.value to post.numberOfLikes,
                    MixPanelEventProperty.NR_OF_COMMENTS.value to post.numberOfComments
                )

                Timber.tag("social_events").d(MixpanelEvent.DELETE_POST.key)
                Timber.tag("social_events").d(properties.toString())
                Event.trackEvent(ctx, MixpanelEvent.DELETE_POST, properties)
            }

            // Sends four keys, without the like and comment counts that most of the other post
            // events carry.
            fun editPost(ctx: Context?, post: FeedPostModel)
            {
                val properties = mapOf(
                    MixPanelEventProperty.NR_OF_PICTURES.value to post.content.media?.size,
                    MixPanelEventProperty.NR_OF_CHARACTERS.value to post.content.description?.length,
                    MixPanelEventProperty.LINK.value to post.linkType(),
                    MixPanelEventProperty.POST_ID.value to post.id,
                )

                Timber.tag("social_events").d(MixpanelEvent.EDIT_POST.key)
                Timber.tag("social_events").d(properties.toString())
                Event.trackEvent(ctx, MixpanelEvent.EDIT_POST, properties)
            }

            // The same four keys as editPost, sent through trackEvent.
            fun publishPost(ctx: Context?, post: FeedPostModel) {
                val properties = mapOf(
                    MixPanelEventProperty.NR_OF_PICTURES.value to post.content.media?.size,
                    MixPanelEventProperty.NR_OF_CHARACTERS.value to post.content.description?.length,
                    MixPanelEventProperty.LINK.value to post.linkType(),
                    MixPanelEventProperty.POST_ID.value to post.id
                )
                Timber.tag("social_events").d(MixpanelEvent.PUBLISH_POST.key)
                Timber.tag("social_events").d("$properties")
                trackEvent(ctx, MixpanelEvent.PUBLISH_POST, properties)
            }

            // The full six-key map, as in likePost.
            fun postLikesOpened(ctx: Context?, post: FeedPostModel) {
                val properties = mapOf(
                    MixPanelEventProperty.NR_OF_PICTURES.value to post.content.media?.size,
                    MixPanelEventProperty.NR_OF_CHARACTERS.value to post.content.description?.length,
                    MixPanelEventProperty.LINK.value to post.linkType(),
                    MixPanelEventProperty.POST_ID.value to post.id,
                    MixPanelEventProperty.NR_OF_LIKES.value to post.numberOfLikes,
                    MixPanelEventProperty.NR_OF_COMMENTS.value to post.numberOfComments
                )
                Timber.tag("social_events").d(MixpanelEvent.POST_LIKES_OPENED.key)
                Timber.tag("social_events").d("$properties")
                trackEvent(ctx, MixpanelEvent.POST_LIKES_OPENED, properties)
            }

            // Leaves out LINK but keeps NR_OF_PICTURES, five keys in all.
            fun postMediaClicked(ctx: Context?, post: FeedPostModel) {
                val properties = mapOf(
                    MixPanelEventProperty.NR_OF_PICTURES.value to post.content.media?.size,
                    MixPanelEventProperty.NR_OF_CHARACTERS.value to post.content.description?.length,
                    MixPanelEventProperty.POST_ID.value to post.id,
                    MixPanelEventProperty.NR_OF_LIKES.value to post.numberOfLikes,
                    MixPanelEventProperty.NR_OF_COMMENTS.value to post.numberOfComments
                )
                Timber.tag("social_events").d(MixpanelEvent.POST_MEDIA_CLICKED.key)
                Timber.tag("social_events").d("$properties")
                trackEvent(ctx, MixpanelEvent.POST_MEDIA_CLICKED, properties)
            }

            // Four keys: neither NR_OF_PICTURES nor LINK is included.
            fun postYoutubeClicked(ctx: Context?, post: FeedPostModel) {
                val properties = mapOf(
                    MixPanelEventProperty.NR_OF_CHARACTERS.value to post.content.description?.length,
                    MixPanelEventProperty.POST_ID.value to post.id,
                    MixPanelEventProperty.NR_OF_LIKES.value to post.numberOfLikes,
                    MixPanelEventProperty.NR_OF_COMMENTS.value to post.numberOfComments
                )
                Timber.tag("social_events").d(MixpanelEvent.POST_YOUTUBE_CLICKED.key)
                Timber.tag("social_events").d("$properties")
                trackEvent(ctx, MixpanelEvent.POST_YOUTUBE_CLICKED, properties)
            }

            // The same four keys as postYoutubeClicked.
            fun postLinkClicked(ctx: Context?, post: FeedPostModel) {
                val properties = mapOf(
                    MixPanelEventProperty.NR_OF_CHARACTERS.value to post.content.description?.length,
                    MixPanelEventProperty.POST_ID.value to post.id,
                    MixPanelEventProperty.NR_OF_LIKES.value to post.numberOfLikes,
                    MixPanelEventProperty.NR_OF_COMMENTS.value to post.numberOfComments
                )
                Timber.tag("social_events").d(MixpanelEvent.POST_LINK_CLICKED.key)
                Timber.tag("social_events").d("$properties")
                trackEvent(ctx, MixpanelEvent.POST_LINK_CLICKED, properties)
            }

            // Five keys, without LINK.
            fun postReadMoreClicked(ctx: Context?, post: FeedPostModel) {
                val properties = mapOf(
                    MixPanelEventProperty.NR_OF_PICTURES.value to post.content.media?.size,
                    MixPanelEventProperty.NR_OF_CHARACTERS.value to post.content.description?.length,
                    MixPanelEventProperty.POST_ID.value to post.id,
                    MixPanelEventProperty.NR_OF_LIKES.value to post.numberOfLikes,
                    MixPanelEventProperty.NR_OF_COMMENTS.value to post.numberOfComments,
                )
                Timber.tag("social_events").d(MixpanelEvent.POST_READ_MORE_CLICKED.key)
                Timber.tag("social_events").d("$properties")
                trackEvent(ctx, MixpanelEvent.POST_READ_MORE_CLICKED, properties)
            }

            // The same five keys as postReadMoreClicked.
            fun postReadLessClicked(ctx: Context?, post: FeedPostModel) {
                val properties = mapOf(
                    MixPanelEventProperty.NR_OF_PICTURES.value to post.content.media?.size,
                    MixPanelEventProperty.NR_OF_CHARACTERS.value to post.content.description?.length,
                    MixPanelEventProperty.POST_ID.value to post.id,
                    MixPanelEventProperty.NR_OF_LIKES.value to post.numberOfLikes,
                    MixPanelEventProperty.NR_OF_COMMENTS.value to post.numberOfComments
                )
                Timber.tag("social_events").d(MixpanelEvent.POST_READ_LESS_CLICKED.key)
                Timber.tag("social_events").d("$properties")
                trackEvent(ctx, MixpanelEvent.POST_READ_LESS_CLICKED, properties)
            }

            // Adds REPORT_TYPE as the list of each ReportPostType's type: two selected types give
            // a two-element list, and an empty reportType list sends an empty list.
            fun postReported(ctx: Context?, post: FeedPostModel, reportType: List<ReportPostType>) {
                val properties = mapOf(
                    MixPanelEventProperty.NR_OF_PICTURES.value to post.content.media?.size,
                    MixPanelEventProperty.NR_OF_CHARACTERS.value to post.content.description?.length,
                    MixPanelEventProperty.LINK.value to post.linkType(),
                    MixPanelEventProperty.POST_ID.value to post.id,
                    MixPanelEventProperty.NR_OF_LIKES.value to post.numberOfLikes,
                    MixPanelEventProperty.NR_OF_COMMENTS.value to post.numberOfComments,
                    MixPanelEventProperty.REPORT_TYPE.value to reportType.map { it.type },
                )
                Timber.tag("social_events").d(MixpanelEvent.POST_REPORTED.key)
                Timber.tag("social_events").d("$properties")
                trackEvent(ctx, MixpanelEvent.POST_REPORTED, properties)
            }

            // The six-key map, as in likePost.
            fun unlikePost(ctx: Context?, post: FeedPostModel) {
                val properties = mapOf(
                    MixPanelEventProperty.NR_OF_PICTURES.value to post.content.media?.size,
                    MixPanelEventProperty.NR_OF_CHARACTERS.value to post.content.description?.length,
                    MixPanelEventProperty.LINK.value to post.linkType(),
                    MixPanelEventProperty.POST_ID.value to post.id,
                    MixPanelEventProperty.NR_OF_LIKES.value to post.numberOfLikes,
                    MixPanelEventProperty.NR_OF_COMMENTS.value to post.numberOfComments,
                )
                Timber.tag("social_events").d(MixpanelEvent.UNLIKE_POST.key)
                Timber.tag("social_events").d("$properties")
                trackEvent(ctx, MixpanelEvent.UNLIKE_POST, properties)
            }
        }

        /**
         * These helpers call trackMap on the Mixpanel instance directly, so unlike trackEvent they
         * send nothing to Adjust.
         */
        object PlannedRoute
        {
            /// - Parameters:
            ///   - plannedRouteId: The id of the planned route that has been shared.
            fun sharedOpened(ctx: Context?, plannedRouteId: String)
            {
                // The map holds only the planned-route id; nothing is sent when getInstance yields
                // null.
                val properties = mapOf(
                    MixPanelEventProperty.PLANNED_ROUTE_ID.value to plannedRouteId
                )
                MixpanelAPI.getInstance(ctx, token)?.trackMap(MixpanelEvent.SHARED_PLANNED_ROUTE_OPENED.key, properties)
            }

            fun sharedSaved(ctx: Context?, plannedRouteId: String, nameChanged: Boolean)
            {
                // nameChanged is sent as NAME_CHANGED next to the id.
                val properties = mapOf(
                    MixPanelEventProperty.PLANNED_ROUTE_ID.value to plannedRouteId,
                    MixPanelEventProperty.NAME_CHANGED.value to nameChanged
                )
                MixpanelAPI.getInstance(ctx, token)?.trackMap(MixpanelEvent.SHARED_PLANNED_ROUTE_SAVED.key, properties)
            }

        }

        object Share
        {
            // platform contributes its value string. As in PlannedRoute, this event reaches
            // Mixpanel only.
            fun plannedRoute(ctx: Context?, plannedRouteId: String, platform: Platform)
            {
                val properties = mapOf(
                    MixPanelEventProperty.PLANNED_ROUTE_ID.value to plannedRouteId,
                    MixPanelEventProperty.PLATFORM.value to platform.value
                )

                MixpanelAPI.getInstance(ctx, token)?.trackMap(MixpanelEvent.SHARE_PLANNED_ROUTE.key, properties)
            }
        }

        object Settings {
            /**
             * Goes through trackEvent with no props, so the event has no custom properties and is
             * mirrored to Adjust.
             */
            fun userDataDeleted(ctx: Context?) {
                trackEvent(ctx, MixpanelEvent.USER_DATA_DELETED)
            }
        }

        /**
         * Mixes Event subtypes, which are sent by track, with premiumInfoOpened, which sends at
         * once.
         */
        object Premium {
            object SosAlarmSave : Event()
            object SosAlarmSkip : Event()

            /**
             * premiumDiscount here resolves to the imported model PremiumDiscount, because
             * User.Premium.PremiumDiscount is not in scope inside Event.Premium.
             */
            data class PurchasePremium(
                val plan: UserPlanType,
                val premiumDiscount: PremiumDiscount? = null,
                val memberSince: Date,
                val savedRoutes: Int? = null,
                val point: Point? = null,
            ) : Event()

            /**
             * Calls trackMap directly inside apply, so this event reaches Mixpanel only;
             * EntryPoint contributes its value string.
             */
            fun premiumInfoOpened(ctx: Context?, entryPoint: EntryPoint) {
                MixpanelAPI.getInstance(ctx, token)?.apply {
                    trackMap(MixpanelEvent.PREMIUM_INFO_OPENED.key, mapOf(
                        MixPanelEventProperty.ENTRY_POINT.value to entryPoint.value
                    ))
                }
            }

            /**
             * memberSince is stored here, but the day count is computed only when track runs.
             */
            data class BuyPremiumButton(
                val memberSince: Date,
                val screen: se.talrolor.detecht.data.Analytics.Screen,
                val entryPoint: EntryPoint,
            ) : Event()

            /**
             * Only the plan type is sent.
             */
            data class MembershipPlanButton(
                val plan: UserPlanType,
            ) : Event()


            /**
             * savedRoutes defaults to null, which is sent as a null NR_OF_SAVED_ROUTES.
             */
            data class CancelPremiumFeedback(
                val reasons: List<CancellationReasonType>,
                val plan: UserPlanType,
                val memberSince: Date,
                val savedRoutes: Int? = null,
            ) : Event()
        }

        /**
         * autoPaused and autoResumed send the bare event key through track, so they carry no
         * properties and do not reach Adjust.
         */
        object Tracking {
            fun autoPaused(ctx: Context?) {
                MixpanelAPI.getInstance(ctx, token)?.track(MixpanelEvent.AUTO_PAUSED.key)
            }

            fun autoResumed(ctx: Context?) {
                MixpanelAPI.getInstance(ctx, token)?.track(MixpanelEvent.AUTO_RESUMED.key)
            }
        }

        /**
         * Event.Map shadows kotlin.collections.Map inside Event, which is why the property
         * parameters above name kotlin.collections.Map in full.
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
             * ctx is non-null here. RIDE_DISTANCE passes rideDistance through convertLengthUnit
             * with DistanceUnit.KILOMETER and truncates with toInt, and nrOfCoordinates is sent as
             * a count.
             */
            fun endRide(ctx: Context, point: Point?, isSafetyTracking: Boolean, rideDistance: Double, nrOfCoordinates: Int) {
                trackEvent(ctx,MixpanelEvent.END_RIDE, mapOf(
                    MixPanelEventProperty.LON.value to point?.longitude(),
                    MixPanelEventProperty.LAT.value to point?.latitude(),
                    MixPanelEventProperty.SAFETY_TRACKING_ACTIVE.value to isSafetyTracking,
                    MixPanelEventProperty.RIDE_DISTANCE.value to convertLengthUnit(DistanceUnit.KILOMETER, rideDistance).toInt(),
                    MixPanelEventProperty.NR_OF_GPS_COORDINATES.value to nrOfCoordinates))
            }

            data class TooShortRide(
                val point: Point?) : Event()

            object EnableSafetyTracking : Event()

            object DisableSafetyTracking : Event()

            object SafetyTrackingIcon : Event()

            /**
             * entryPoint is a plain String, and waypoints is a count, not a list.
             */
            data class StartNavigation(
                val entryPoint: String,
                val point: Point?,
                val waypoints: Int,
                val safetyTracking: Boolean) : Event()

            /**
             * No properties are sent, and ctx must be non-null here.
             */
            fun skipWaypoint(ctx: Context) {
                trackEvent(ctx,MixpanelEvent.SKIP_WAYPOINT)
            }

            data class PauseRide(
                val point: Point?,
                val safetyTracking: Boolean) : Event()

            data class ResumeRide(
                val point: Point?,
                val safetyTracking: Boolean) : Event()

            /**
             * Needs a non-null point, unlike the other map events. waypoints contributes only its
             * size, so an empty list sends 0.
             */
            fun StartNewRoute(ctx: Context?, safetyTracking: Boolean, waypoints: List<WaypointModel>, point: Point) {
                trackEvent(ctx, MixpanelEvent.START_NEW_ROUTE, mapOf(
                    MixPanelEventProperty.LON.value to point.longitude(),
                    MixPanelEventProperty.LAT.value to point.latitude(),
                    MixPanelEventProperty.SAFETY_TRACKING_ACTIVE.value to safetyTracking,
                    MixPanelEventProperty.NR_OF_WAYPOINTS.value to waypoints.size))
            }
        }

        object Vehicle {
            /**
             * entryPoint is a String; the vehicle's fields are read only when track runs.
             */
            data class VehicleAdded(
                    val entryPoint: String,
                    val vehicle: MCModel) : Event()

            object VehicleDeleted : Event()
        }

        object Part {

            /**
             * The part's fields are read when track runs, not at construction.
             */
            data class PartAdded(
                    val entryPoint: String,
                    val part: PartModel) : Event()

            object PartDeleted : Event()
        }

        // Friend-related analytics events, nested under Event.Friends.
        object Friends {
            object ChatMessageSent : Event()
            /**
             * The imported flag picks between two fixed strings in track.
             */
            data class AddEmergencyContact(val imported: Boolean): Event()
            object InviteFriends           : Event()
            data class SearchForFriends(val input: String, val results: Int) : Event()
            data class ClearSearch(val input: String): Event()
            data class FriendRequestSent(val entryPoint: EntryPoint): Event()
        }

        // Route-related analytics events
        object Routes {
            /**
             * min and max are non-null Ints, while input, distance and sort may be null.
             */
            data class FilterRoutes(
                val results: Int,
                val input: String?,
                val inputType: String,
                val distance: String?,
                val sort: String?,
                val min: Int,
                val max: Int,
                val tags: List<SceneryItem>,
            ): Event()

            /**
             * route names the model Route in full, because inside Event the short name would mean
             * Event.Route.
             */
            data class LikeRoute(
                val route: se.talrolor.detecht.data.model.Route,
                val isFriendsRoute: Boolean,
            ): Event()

            data class UnlikeRoute(
                val route: se.talrolor.detecht.data.model.Route,
                val isFriendsRoute: Boolean,
            ): Event()

            data class ViewRouteDetailPage(
                val entryPoint: String,
                val route: se.talrolor.detecht.data.model.Route,
            ): Event()

            data class MarkRouteAsFavorite(
                val entryPoint: String,
                val route: se.talrolor.detecht.data.model.Route,
            ): Event()

            data class UnmarkRouteAsFavorite(
                val entryPoint: String,
                val route: se.talrolor.detecht.data.model.Route,
            ): Event()

            /**
             * routeId may be null and is then sent as a null ROUTE_ID.
             */
            data class ShareRouteButton(
                val routeId: String?,
            ): Event()

            /**
             * mapType is a nullable LIGHT_MODE whose type string is capitalized in track.
             */
            data class RouteShared(
                val routeId: String?,
                val mapType: LIGHT_MODE?,
                val speed: Boolean,
                val distance: Boolean,
                val duration: Boolean,
                val isCurrentUsers: Boolean,
            ): Event()
        }

        /**
         * Inside Event, this object's name is what the route fields elsewhere avoid by spelling
         * out the model Route.
         */
        object Route {
            data class SaveRoute(
                val entryPoint: String,
                val route: se.talrolor.detecht.data.model.Route
            ) : Event()

            /**
             * newRide defaults to true, so a DeleteRoute built without it reports DELETED_DIRECTLY
             * as true.
             */
            data class DeleteRoute(
                val newRide: Boolean = true,
                val route: se.talrolor.detecht.data.model.Route
            ) : Event()

            /**
             * route is the model PlannedRoute, not Event.PlannedRoute, and its waypoints list must
             * be non-empty when tracked.
             */
            data class SavePlannedRoute(
                val entryPoint: String,
                val plannedRouteId: String,
                val route: se.talrolor.detecht.data.model.PlannedRoute,
            ) : Event()
        }

        object GPX {
            /**
             * Both GPX events hold a nullable route id and a type string that track sends
             * unchanged.
             */
            data class GPXExport(
                val routeId: String?,
                val type: String
            ) : Event()

            data class GPXImport(
                val routeId: String?,
                val type: String
            ) : Event()
        }

        object Deals {
            /**
             * dealId is required, while the deal name may be null.
             */
            data class DealOpened(
                val dealId: String,
                val deal: String?
            ) : Event()
        }

        /**
         * crashFeedback sends at once through trackEvent; the two singletons are sent through
         * track.
         */
        object Crash {
            /**
             * Sends reason.reasonString under REASON; Adjust gets the bare event key.
             */
            fun crashFeedback(ctx: Context?, reason: CancelReason) =
                trackEvent(
                    ctx = ctx,
                    event = MixpanelEvent.CRASH_FEEDBACK,
                    props = mapOf(MixPanelEventProperty.REASON.value to reason.reasonString)
                )

            object CrashDetectionPhaseOne : Event()

            object CrashDetected : Event()
        }

        /**
         * Each helper is an expression-bodied call to trackEvent, so all of them also reach
         * Adjust, and routeId is sent as given.
         */
        object RouteUpload {
            fun errorCreatingRouteFile(ctx: Context?, routeId: String) =
                trackEvent(
                    ctx = ctx,
                    event = MixpanelEvent.ERROR_CREATING_ROUTE_FILE,
                    props = mapOf(MixPanelEventProperty.ROUTE_ID.value to routeId)
                )

            fun errorReadingRouteFileForSaving(ctx: Context?, routeId: String) =
                trackEvent(
                    ctx = ctx,
                    event = MixpanelEvent.ERROR_READING_ROUTE_FILE_FOR_SAVING,
                    props = mapOf(MixPanelEventProperty.ROUTE_ID.value to routeId)
                )

            /**
             * FILE_SIZE is fileSize divided by 1024.0 and passed through roundTo(2): 2560 gives
             * 2.5, and 0 gives 0.0.
             */
            fun errorSavingRouteInfoToFile(ctx: Context?, routeId: String, fileSize: Long) =
                trackEvent(
                    ctx = ctx,
                    event = MixpanelEvent.ERROR_SAVING_ROUTE_INFO_TO_FILE,
                    props = mapOf(
                        MixPanelEventProperty.ROUTE_ID.value to routeId,
                        MixPanelEventProperty.FILE_SIZE.value to (fileSize / 1024.0).roundTo(2)
                    )
                )

            /**
             * duration is an Int, so / 60 truncates: 125 gives 2 and 59 gives 0. The distance is
             * converted and truncated the same way as in endRide.
             */
            fun rideRestoredFromFile(ctx: Context?, distance: Double, duration: Int) =
                trackEvent(
                    ctx = ctx,
                    event = MixpanelEvent.RIDE_RESTORED_FROM_FILE,
                    props = mapOf(
                        MixPanelEventProperty.DISTANCE.value to convertLengthUnit(DistanceUnit.KILOMETER, distance).toInt(), // In km
                        MixPanelEventProperty.DURATION.value to duration / 60 // In minutes
                    )
                )

            fun routeFileDecoded(ctx: Context?, routeId: String) =
                trackEvent(
                    ctx = ctx,
                    event = MixpanelEvent.ROUTE_FILE_DECODED,
                    props = mapOf(MixPanelEventProperty.ROUTE_ID.value to routeId)
                )

            /**
             * FILE_SIZE is derived exactly as in errorSavingRouteInfoToFile.
             */
            fun routeFileSaved(ctx: Context?, routeId: String, fileSize: Long) =
                trackEvent(
                    ctx = ctx,
                    event = MixpanelEvent.ROUTE_FILE_SAVED,
                    props = mapOf(
                        MixPanelEventProperty.ROUTE_ID.value to routeId,
                        MixPanelEventProperty.FILE_SIZE.value to (fileSize / 1024.0).roundTo(2)
                    )
                )

            /**
             * FILE_SIZE follows the same division and rounding as above.
             */
            fun routeFileUploaded(ctx: Context?, routeId: String, fileSize: Long) =
                trackEvent(
                    ctx = ctx,
                    event = MixpanelEvent.ROUTE_FILE_UPLOADED,
                    props = mapOf(
                        MixPanelEventProperty.ROUTE_ID.value to routeId,
                        MixPanelEventProperty.FILE_SIZE.value to (fileSize / 1024.0).roundTo(2)
                    )
                )

            fun routeUploadDeleted(context: Context?, routeId: String) =
                trackEvent(
                    ctx = context,
                    event = MixpanelEvent.ROUTE_UPLOAD_DELETED,
                    props = mapOf(MixPanelEventProperty.ROUTE_ID.value to routeId)
                )

            /**
             * success true is reported as UPLOADING_STATE "Decoding", false as "Uploading".
             */
            fun routeUploadRetry(context: Context?, routeId: String, success: Boolean) =
                trackEvent(
                    ctx = context,
                    event = MixpanelEvent.ROUTE_UPLOAD_RETRY,
                    props = mapOf(
                        MixPanelEventProperty.ROUTE_ID.value to routeId,
                        MixPanelEventProperty.UPLOADING_STATE.value to if (success) "Decoding" else "Uploading"
                    )
                )

            /**
             * isSaved true reports ANSWER "Save", false reports "Delete".
             */
            fun unsavedRouteAlertAnswered(ctx: Context?, isSaved: Boolean) =
                trackEvent(
                    ctx = ctx,
                    event = MixpanelEvent.UNSAVED_RIDE_ALERT_ANSWERED,
                    props = mapOf(MixPanelEventProperty.ANSWER.value to if (isSaved) "Save" else "Delete")
                )
        }

        /**
         * Both functions call trackMap on the instance directly, so neither reaches Adjust.
         */
        object Routing{
            fun routeRequested(
                ctx: Context?,
                distance: Double,
                duration: Double,
                waypoints: List<Coordinate>,
                roadType: RoadType,
                avoidFerries: Boolean,
                avoidTolls: Boolean,
                avoidUnpaved: Boolean
            ){
                // DURATION truncates duration to an Int before dividing, so 3599.9 gives 3599 and
                // then 59. WAYPOINTS maps each Coordinate through toEventString, keeping the order
                // of the waypoints.
                MixpanelAPI.getInstance(ctx, token).trackMap(MixpanelEvent.ROUTE_REQUESTED.key, mapOf(
                    MixPanelEventProperty.DISTANCE.value to convertLengthUnit(
                        DistanceUnit.KILOMETER,
                        distance
                    ).toInt(),
                    MixPanelEventProperty.DURATION.value to duration.toInt() / 60,
                    MixPanelEventProperty.NR_OF_WAYPOINTS.value to waypoints.size,
                    MixPanelEventProperty.ROAD_TYPE.value to when (roadType) {
                        // ROAD_TYPE uses "Fast" for FAST, unlike SavePlannedRoute's "Highway", and
                        // other RoadType values fall to "Unknown Road Type" instead of null.
                        RoadType.FAST -> "Fast"
                        RoadType.AVOID_HIGHWAY -> "Avoid Highway"
                        RoadType.CURVY -> "Curvy"
                        else -> "Unknown Road Type"
                    },
                    MixPanelEventProperty.AVOID_FERRIES.value to avoidFerries,
                    MixPanelEventProperty.AVOID_TOLLS.value to avoidTolls,
                    MixPanelEventProperty.AVOID_UNPAVED.value to avoidUnpaved,
                    MixPanelEventProperty.WAYPOINTS.value
                            to waypoints.map { it.toEventString() }
                ))
            }

            fun routeRequestError(
                ctx: Context?,
                waypoints: List<Coordinate>,
                roadType: RoadType,
                avoidFerries: Boolean,
                avoidTolls: Boolean,
                avoidUnpaved: Boolean
            ){
                // The same properties as routeRequested, minus distance and duration.
                MixpanelAPI.getInstance(ctx, token).trackMap(MixpanelEvent.ROUTE_REQUEST_ERROR.key, mapOf(
                    MixPanelEventProperty.NR_OF_WAYPOINTS.value to waypoints.size,
                    MixPanelEventProperty.ROAD_TYPE.value to when (roadType) {
                        RoadType.FAST -> "Fast"
                        RoadType.AVOID_HIGHWAY -> "Avoid Highway"
                        RoadType.CURVY -> "Curvy"
                        else -> "Unknown Road Type"
                    },
                    MixPanelEventProperty.AVOID_FERRIES.value to avoidFerries,
                    MixPanelEventProperty.AVOID_TOLLS.value to avoidTolls,
                    MixPanelEventProperty.AVOID_UNPAVED.value to avoidUnpaved,
                    MixPanelEventProperty.WAYPOINTS.value
                            to waypoints.map { it.toEventString() }
                ))
            }
        }

        /**
         * All helpers send through trackEvent, so they also reach Adjust. mapStyleChanged and the
         * three avoid toggles always report Screen.MAIN_MAP as SCREEN, whatever screen the caller
         * is on.
         */
        object MapSettings{
            /**
             * active is sent unchanged under ACTIVE; showSpeedLimitToggled below differs only in
             * the event key.
             */
            fun showSpeedometerToggled(ctx: Context?, active: Boolean){
                trackEvent(ctx, MixpanelEvent.SHOW_SPEEDOMETER_TOGGLED, mapOf(
                    MixPanelEventProperty.ACTIVE.value to active
                ))
            }

            fun showSpeedLimitToggled(ctx: Context?, active: Boolean){
                trackEvent(ctx, MixpanelEvent.SHOW_SPEED_LIMIT_TOGGLED, mapOf(
                    MixPanelEventProperty.ACTIVE.value to active
                ))
            }


            /**
             * capitalize(Locale.ENGLISH) upper-cases the first character of the stored preference
             * string with English rules, so the value does not change with the device locale.
             */
            fun cameraModeChanged(ctx: Context?, cameraAngleSetting: CameraAngleSetting) {
                trackEvent(ctx, MixpanelEvent.CAMERA_MODE_CHANGED, mapOf(
                    MixPanelEventProperty.CAMERA_MODE.value to cameraAngleSetting.sharedPrefValue.capitalize(
                        Locale.ENGLISH
                    )
                ))
            }


            /**
             * The map style string is capitalized with English rules, as in cameraModeChanged.
             */
            fun mapStyleChanged(ctx: Context?, mapType: MapType){
                trackEvent(ctx, MixpanelEvent.MAP_STYLE_CHANGED, mapOf(
                    MixPanelEventProperty.MAP_STYLE.value to mapType.sharedPrefValue.capitalize(Locale.ENGLISH),
                    MixPanelEventProperty.SCREEN.value to se.talrolor.detecht.data.Analytics.Screen.MAIN_MAP.value
                ))
            }



            /**
             * The three avoid toggles send the same two keys and differ only in the event key.
             */
            fun avoidTollsToggled(ctx: Context?, active: Boolean) {
                trackEvent(ctx, MixpanelEvent.AVOID_TOLLS_TOGGLED, mapOf(
                    MixPanelEventProperty.ACTIVE.value to active,
                    MixPanelEventProperty.SCREEN.value to se.talrolor.detecht.data.Analytics.Screen.MAIN_MAP.value
                ))
            }

            fun avoidFerriesToggled(ctx: Context?, active: Boolean) {
                trackEvent(ctx, MixpanelEvent.AVOID_FERRIES_TOGGLED, mapOf(
                    MixPanelEventProperty.ACTIVE.value to active,
                    MixPanelEventProperty.SCREEN.value to se.talrolor.detecht.data.Analytics.Screen.MAIN_MAP.value
                ))
            }

            fun avoidUnpavedToggled(
                ctx: Context?,
                active: Boolean
            ) {
                trackEvent(ctx, MixpanelEvent.AVOID_UNPAVED_ROADS_TOGGLED, mapOf(
                    MixPanelEventProperty.ACTIVE.value to active,
                    MixPanelEventProperty.SCREEN.value to se.talrolor.detecht.data.Analytics.Screen.MAIN_MAP.value
                ))
            }

        }

        /**
         * These buttons reach Mixpanel only, through track and trackMap on the instance.
         */
        object CurvyPopup{

            fun curvyPopupCancelButton(ctx: Context?){
                MixpanelAPI.getInstance(ctx, token).track(MixpanelEvent.CURVY_POPUP_CANCEL_BUTTON.key)
            }

            fun curvyPopupTryItOutButton(ctx: Context?){
                MixpanelAPI.getInstance(ctx, token).track(MixpanelEvent.CURVY_POPUP_TRY_IT_OUT_BUTTON.key)
            }

            /**
             * DAYS_SINCE_REG is computed against Date() at call time, next to the free-trial flag.
             */
            fun curvyPopupBuyPremiumButton(ctx: Context?, isFreeTrial: Boolean, memberSince: Date){
                MixpanelAPI.getInstance(ctx, token).trackMap(MixpanelEvent.CURVY_POPUP_BUY_PREMIUM_BUTTON.key, mapOf(
                    MixPanelEventProperty.DAYS_SINCE_REG.value to Date().daysBetween(memberSince),
                    MixPanelEventProperty.FREE_TRIAL.value to isFreeTrial
                ))
            }
        }
    }
}
