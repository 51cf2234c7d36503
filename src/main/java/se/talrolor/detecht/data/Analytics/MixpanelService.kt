package se.talrolor.detecht.data.Analytics

import android.content.Context
import com.mixpanel.android.mpmetrics.MixpanelAPI
import se.talrolor.detecht.data.Analytics.MixpanelProfileProperty.*
import java.util.Date

object MixpanelService {
    private const val releaseToken = "YOUR_MIXPANEL_RELEASE_TOKEN"
    private const val dogFoodReleaseToken = "YOUR_MIXPANEL_DOGFOOD_TOKEN"
    private const val debugToken = "YOUR_MIXPANEL_DEBUG_TOKEN"

    /**
     * Every call in this object passes this token, so all events and profile updates go to the
     * same Mixpanel project.
     */
    private val token = releaseToken

    /**
     * Identify the current user, both for events and for the Mixpanel People profile
     *
     * @param userId The unique identifier for the user
     */
    fun identify(ctx: Context?, userId: String?) {
        // Both calls are needed: the first sets the id used for events, the second ties People
        // profile updates to the same user. Run it before sending User updates so they land on
        // this user's profile.
        MixpanelAPI.getInstance(ctx, token)?.identify(userId)
        MixpanelAPI.getInstance(ctx, token)?.people?.identify(userId)
    }

    /**
     * Flush any remaining events to the server
     */
    fun destroy(ctx: Context?) {
        // Despite the name, this only flushes queued events; the instance stays usable afterwards.
        MixpanelAPI.getInstance(ctx, token)?.flush()
    }

    /**
     * Reset the Mixpanel state for the current user
     */
    fun reset(ctx: Context?) {
        // After a reset, call identify again before profile updates, or they are not tied to the
        // previous user.
        MixpanelAPI.getInstance(ctx, token)?.reset()
    }

    /**
     * Initialize the Mixpanel instance
     */
    fun start(ctx: Context?) {
        // The instance is created here for the calls that follow, and the return value is not
        // needed.
        MixpanelAPI.getInstance(ctx, token)
    }

    /**
     * Each subclass sends its own update from its init block, so constructing an instance is what
     * writes to the profile. The call must stay in the subclass init: User's own init runs before
     * the subclass properties are assigned, so the branches below would read unset fields.
     */
    sealed class User {
        protected fun update(ctx: Context?) {
            // With a null context or no instance, nothing is sent and no error is raised.
            MixpanelAPI.getInstance(ctx, token)?.people?.let { people ->
                when (this) {
                    is SocialFeed.IncrementSocialPostCommentsGiven -> {
                        // Increments add one per event, while the set calls below replace the
                        // stored value with a total counted elsewhere.
                        people.increment(NR_OF_SOCIAL_POST_COMMENTS_GIVEN.key, 1.0)
                    }
                    is SocialFeed.IncrementSocialPostLikesGiven -> {
                        people.increment(NR_OF_SOCIAL_POST_LIKES_GIVEN.key, 1.0)
                    }
                    is SocialFeed.NrOfSocialPosts -> {
                        people.set(NR_OF_SOCIAL_POSTS.key, posts)
                    }
                    is SocialFeed.TotalSocialPostCommentsReceived -> {
                        people.set(TOTAL_SOCIAL_POST_COMMENTS_RECEIVED.key, comments)
                    }
                    is SocialFeed.TotalSocialPostLikesReceived -> {
                        people.set(TOTAL_SOCIAL_POST_LIKES_RECEIVED.key, likes)
                    }
                    is Credentials.UserInfo -> {
                        // This one call writes all listed keys, replacing their earlier values on
                        // the profile.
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
                        people.set(NR_OF_FRIENDS.key, count)
                    }
                    is GPX.GPXImports -> {
                        people.set(NR_OF_GPX_IMPORTS.key, imports)
                    }
                    is Device.AppOpened -> {
                        people.increment(NR_OF_APP_OPEN.key, 1.0)
                        // The device clock at the moment of the call becomes the last-open time.
                        people.set(LAST_OPEN.key, Date())
                    }
                    is Friends.IncrementFriendRequestsSent -> {
                        people.increment(NR_OF_FRIEND_REQUESTS_SENT.key, 1.0)
                    }
                    is GPX.IncrementGPXExports -> {
                        people.increment(NR_OF_GPX_EXPORTS.key, 1.0)
                    }
                    is Tracking.NumberOfRidesEnded -> {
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
                        people.setMap(
                                mapOf(
                                        PLAN.key to plan.plan,
                                        PLAN_TYPE.key to planType.type
                                )
                        )
                    }
                    is Premium.PremiumDiscount -> {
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
                        people.setMap(
                                mapOf(
                                        COUNTRY.key to country,
                                        REGION.key to region,
                                        CITY.key to city
                                )
                        )
                    }
                    is Vehicles.SetVehiclesData -> {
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
                        people.set(NR_OF_EMERGENCY_CONTACTS.key, contacts)
                    }
                    is Routes.FirstSavedRoute -> {
                        // setOnce keeps the first saved-route date; later calls do not overwrite
                        // it.
                        people.setOnce(FIRST_SAVED_ROUTE.key, date)
                    }
                    is Credentials.PhoneNumber -> {
                        people.set(PHONE_NUMBER.key, number)
                    }
                    is Premium.SOSAlarmActive -> {
                        people.set(SOS_ALARM_ACTIVE.key, active)
                    }
                }
            }
        }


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
                 * Creating an instance sends the profile data at once. copy() also runs this
                 * constructor, so copying sends the data again.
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
                init {
                    update(ctx)
                }
            }
        }

    }
}
