package se.talrolor.detecht.data.model

/**
 * friendsModel and header are nullable and may be left unset.
 */
data class Row(
    var type: RowType,
    var friendsModel: FriendsModel?,
    var header: Int?
)

/** The ordinal doubles as the list view type. */
enum class RowType { HEADER, FRIEND, FRIEND_REQUEST, SAFETY_TRACKING }
