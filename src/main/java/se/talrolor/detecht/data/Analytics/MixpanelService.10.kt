package se.talrolor.detecht.data.Analytics

class MixpanelService {

    /**
     * Sealed, so every event is declared here and a when over Event can be exhaustive.
     */
    sealed class Event {

        // Friend-related analytics events, nested under Event.Friends.
        object Friends {
            object ChatMessageSent : Event()
            data class AddEmergencyContact(val imported: Boolean): Event()
            object InviteFriends           : Event()
            data class SearchForFriends(val input: String, val results: Int) : Event()
            data class ClearSearch(val input: String): Event()
            data class FriendRequestSent(val entryPoint: EntryPoint): Event()
        }

    }
}
