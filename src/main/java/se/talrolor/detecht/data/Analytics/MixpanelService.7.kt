package se.talrolor.detecht.data.Analytics

import android.content.Context
import se.talrolor.detecht.data.model.SocialFeedModels.FeedPostModel
import se.talrolor.detecht.data.model.SocialFeedModels.ReportPostType
import timber.log.Timber

object MixpanelService {

    /**
     * Event is never instantiated in this file; its nested objects only group the tracking calls
     * by area.
     */
    abstract class Event {

        object SocialFeed {

            fun publishPost(ctx: Context?, post: FeedPostModel) {
                // A missing media list or description puts null in the map, not 0, so a post
                // without pictures stays distinct from one with an empty list.
                val properties = mapOf(
                    MixPanelEventProperty.NR_OF_PICTURES.value to post.content.media?.size,
                    MixPanelEventProperty.NR_OF_CHARACTERS.value to post.content.description?.length,
                    MixPanelEventProperty.LINK.value to post.linkType(),
                    MixPanelEventProperty.POST_ID.value to post.id
                )
                // The event key and then its properties are logged under the "social_events" tag
                // before trackEvent runs, so the debug log shows them whatever tracking does with
                // ctx.
                Timber.tag("social_events").d(MixpanelEvent.PUBLISH_POST.key)
                Timber.tag("social_events").d("$properties")
                trackEvent(ctx, MixpanelEvent.PUBLISH_POST, properties)
            }

            /**
             * Like and comment counts are the values on the passed post when the list is opened,
             * not refetched.
             */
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

            /**
             * LINK is left out here; only publishPost, postLikesOpened, postReported and
             * unlikePost send it.
             */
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

            /**
             * Neither the picture count nor LINK is sent, the same as in postLinkClicked.
             */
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

            /**
             * The properties match postReadLessClicked, so the two events can be compared key for
             * key.
             */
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

            /**
             * REPORT_TYPE carries each entry's type in the given order; an empty list still adds
             * the key, with an empty list as its value.
             */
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

            /**
             * Like and comment counts are read from the post as passed, so whether they reflect
             * the count before or after the unlike depends on when the caller updates the model.
             */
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

        object Settings {
            /**
             * This is the only event here sent without a property map.
             */
            fun userDataDeleted(ctx: Context?) {
                trackEvent(ctx, MixpanelEvent.USER_DATA_DELETED)
            }
        }
    }
}
