/*
 * Represents a mentionable user with the mention's position and length, and converts it to and
 * from a string-keyed map.
 */
package se.talrolor.detecht.data.model

data class Friend(
    val userId: String,
    val username: String,
    val city: String,
    override var mentionOffset: Int = 0,
    override var mentionLength: Int = 0,
    override var mentionName: String = username,
    override var type: MentionType = MentionType.USER
): Mentionable {
    var friendModelId: String? = null
    var friendStatus: FriendStatus = FriendStatus.NOT_FRIENDS

    companion object {
        /**
         * A null map gives null; otherwise user id and username must be Strings and start and
         * length must be Longs, or the casts throw; city stays empty and mentionName defaults to
         * username.
         */
        fun convertToModelFromMentionData(data: Map<String, Any?>?): Friend? {
            data?.let {
                val userId = data[FriendField.USER_ID.fieldName] as String
                val username = data[FriendField.USER_NAME.fieldName] as String
                val friend = Friend(userId, username, "", 0,0)

                val startLocationLong = data[FriendField.START_LOCATION.fieldName] as Long
                val startLocation = startLocationLong.toInt()
                friend.mentionOffset = startLocation

                val wordLengthLong = data[FriendField.WORD_LENGTH.fieldName] as Long
                val wordLength = wordLengthLong.toInt()
                friend.mentionLength = wordLength

                friend.type = MentionType.USER
                return friend
            }
            return null
        }
    }

    /**
     * Offset and length are stored as Int, and type is always MentionType.USER whatever the type
     * property holds.
     */
    fun getMentionData(): HashMap<String, Any> {
        val hashmap = HashMap<String, Any>()
        hashmap[FriendField.USER_ID.fieldName] = userId
        hashmap[FriendField.USER_NAME.fieldName] = username
        hashmap[FriendField.START_LOCATION.fieldName] = mentionOffset
        hashmap[FriendField.WORD_LENGTH.fieldName] = mentionLength
        hashmap[FriendField.TYPE.fieldName] = MentionType.USER
        return hashmap;
    }
}
