/*
 * Builds a friendship summary from a document's field map, keeping only friendships flagged true.
 * parseFromFirebase scans the map once to collect the friends flag, last message, names and users.
 * It then picks the other participant and returns a model only when that user's name and a parsed
 * last message both exist.
 */
package se.talrolor.detecht.data.model

class FriendModel (
    val friendsId: String,
    val name: String,
    val userId: String,
    val lastMessage: LastMessage
) {
    companion object {
        fun parseFromFirebase(data: Map<String, Any>?, currentUserId: String, docId: String): FriendModel? {

            // The loop only collects these values and the model is assembled afterwards, so key
            // order in the map does not matter.
            var isFriends = false
            var message: LastMessage? = null
            var names: HashMap<String, String>? = null
            var users: ArrayList<String>? = null

            data?.let {
                for ((key, value) in data) {
                    if (key == FriendModelField.IS_FRIENDS.fieldName) {
                        // A non-Boolean or false value ends parsing with null at once.
                        isFriends = (value as? Boolean) ?: return null
                        if (!isFriends) {
                            return null
                        }
                    } else if (key == FriendModelField.LAST_MESSAGE.fieldName) {
                        val lastMessageData = (value as? HashMap<String, Any>)
                        message = LastMessage.parseFromFirebase(lastMessageData)
                    } else if (key == FriendModelField.NAMES.fieldName) {
                        names = (value as? HashMap<String, String>)

                    } else if (key == FriendModelField.USERS.fieldName) {
                        users = (value as? ArrayList<String>)
                    }
                }

            //determine the id of the other user in the friendship
                val otherUserId = users?.firstOrNull { user ->
                    user != currentUserId
                }

                // The other user is the first entry in users that is not currentUserId; e.g. users
                // [a, b] with current user a gives b, named by names[b].
                otherUserId?.let {
                    val name = names?.get(otherUserId)
                    name?.let {
                        message?.let {lastMessage ->
                            return FriendModel(docId, name, otherUserId, lastMessage)
                        }
                    }
                }
                return null
            }
            return null
        }
    }


    /**
     * UPDATED and VERSION are listed but not read by the parser.
     */
    enum class FriendModelField(val field: String) : FieldEnum{
        IS_FRIENDS("isFriends"),
        LAST_MESSAGE("lastMessage"),
        NAMES("names"),
        UPDATED("updated"),
        USERS("users"),
        VERSION("version");
    override fun getFieldName() = this.field
    }
}
