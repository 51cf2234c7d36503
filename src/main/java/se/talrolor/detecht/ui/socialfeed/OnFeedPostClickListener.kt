/*
 * Callbacks that a feed post row raises for taps on the profile, like, delete, show-more, likes,
 * comments and comment-delete controls. Every method has an empty default body, so an implementer
 * overrides only the events it handles.
 */
package se.talrolor.detecht.ui.socialfeed

import se.talrolor.detecht.data.model.CommentModel
import se.talrolor.detecht.data.model.SocialFeedModels.FeedPostModel

interface OnFeedPostClickListener {
    fun onItemProfileClicked(userId: String) {}
    fun onItemLikeClicked(post: FeedPostModel, didLikeCallback: (Boolean) -> Unit) {}
    fun onItemDeleteClicked(post: FeedPostModel) {}
    fun onItemShowMoreClicked(post: FeedPostModel, listType: SocialFeedListType) {}
    fun onItemClicked(post: FeedPostModel?, listType: SocialFeedListType) {}
    fun onItemLikesClicked(postId: String, listType: SocialFeedListType) {}
    fun onItemCommentsClicked(postId: String, listType: SocialFeedListType) {}
    fun onItemDeleteCommentClicked(comment: CommentModel) {}
}
