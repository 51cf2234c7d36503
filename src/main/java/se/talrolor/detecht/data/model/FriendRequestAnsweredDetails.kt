/*
 * Records an answered friend request's friendship id and whether it was accepted.
 */
package se.talrolor.detecht.data.model

data class FriendRequestAnsweredDetails (
    val friendsModelId: String,
    val accepted: Boolean
): ActivityDetailsModel
