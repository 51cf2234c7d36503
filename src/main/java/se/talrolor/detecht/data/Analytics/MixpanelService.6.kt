package se.talrolor.detecht.data.Analytics

import android.content.Context
import com.mixpanel.android.mpmetrics.MixpanelAPI
import se.talrolor.detecht.data.model.SocialFeedModels.FeedPostModel
import timber.log.Timber

@Suppress("SpellCheckingInspection")
class MixpanelService private constructor()
{
    companion object
    {
        // Every MixpanelAPI.getInstance call in this file passes this one token, so all events
        // below are sent to the same project.
        private val token: String = "YOUR_MIXPANEL_TOKEN"

    }

    /**
     * Only the objects and data classes that extend Event are event values. Authentication, App,
     * Onboarding, SocialFeed, PlannedRoute and Share are plain namespaces, not Events.
     */
    sealed class Event()
    {
        object Authentication {
            data class Login(val method: String): Event()
            object Logout: Event()
        }

        object App {
            object Open: Event()
            object Closed: Event()
            /**
             * Events that carry a value are data classes, so two instances with the same screen
             * compare equal. Payload-free events are singletons.
             */
            data class TermsOfService(val screen: se.talrolor.detecht.data.Analytics.Screen): Event()
            data class PrivacyPolicy(val screen: se.talrolor.detecht.data.Analytics.Screen): Event()
            object SupportTickedSubmitted: Event()
            object FeedbackClicked: Event()
            object AppRatingDisplayed: Event()
        }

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

        object SocialFeed
        {
            fun likePost(ctx: Context?, post: FeedPostModel)
            {
                // A post with no media or no description yields a null count rather than 0, so the
                // property records null and empty differently. For example, a description of "Hi!"
                // gives NR_OF_CHARACTERS 3.
                val properties = mapOf(
                    MixPanelEventProperty.NR_OF_PICTURES.value to post.content.media?.size,
                    MixPanelEventProperty.NR_OF_CHARACTERS.value to post.content.description?.length,
                    MixPanelEventProperty.LINK.value to post.linkType(),
                    MixPanelEventProperty.POST_ID.value to post.id,
                    MixPanelEventProperty.NR_OF_LIKES.value to post.numberOfLikes,
                    MixPanelEventProperty.NR_OF_COMMENTS.value to post.numberOfComments
                )

                // The event key and then its properties are logged under the "social_events" tag
                // before tracking, so log output can be matched against what was sent.
                Timber.tag("social_events").d(MixpanelEvent.LIKE_POST.key)
                Timber.tag("social_events").d(properties.toString())
                Event.trackEvent(ctx, MixpanelEvent.LIKE_POST, properties)
            }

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

            fun editPost(ctx: Context?, post: FeedPostModel)
            {
                // Only these four properties are sent for an edit. The like and comment counts
                // that the other social events include are not part of this payload.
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
        }

        object PlannedRoute
        {
            /// - Parameters:
            ///   - plannedRouteId: The id of the planned route that has been shared.
            fun sharedOpened(ctx: Context?, plannedRouteId: String)
            {
                val properties = mapOf(
                    MixPanelEventProperty.PLANNED_ROUTE_ID.value to plannedRouteId
                )
                // These events call trackMap directly instead of Event.trackEvent, so they skip
                // the "social_events" log lines. If getInstance returns null, the safe call drops
                // the event without error.
                MixpanelAPI.getInstance(ctx, token)?.trackMap(MixpanelEvent.SHARED_PLANNED_ROUTE_OPENED.key, properties)
            }

            fun sharedSaved(ctx: Context?, plannedRouteId: String, nameChanged: Boolean)
            {
                val properties = mapOf(
                    MixPanelEventProperty.PLANNED_ROUTE_ID.value to plannedRouteId,
                    MixPanelEventProperty.NAME_CHANGED.value to nameChanged
                )
                MixpanelAPI.getInstance(ctx, token)?.trackMap(MixpanelEvent.SHARED_PLANNED_ROUTE_SAVED.key, properties)
            }

        }

        object Share
        {
            fun plannedRoute(ctx: Context?, plannedRouteId: String, platform: Platform)
            {
                val properties = mapOf(
                    MixPanelEventProperty.PLANNED_ROUTE_ID.value to plannedRouteId,
                    MixPanelEventProperty.PLATFORM.value to platform.value
                )

                MixpanelAPI.getInstance(ctx, token)?.trackMap(MixpanelEvent.SHARE_PLANNED_ROUTE.key, properties)
            }
        }
    }
}
