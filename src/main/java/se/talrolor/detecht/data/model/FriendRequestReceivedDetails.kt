/*
 * Records a received friend request's friendship id and a mutable answered flag.
 */
package se.talrolor.detecht.data.model

data class FriendRequestReceivedDetails (
    val friendsModelId: String,
    var answered: Boolean
): ActivityDetailsModel
