/*
 * Holds one user's profile as read from a Firestore user document, and is Parcelable so it can be
 * passed between Android components. toObject lets Firestore fill the constructor fields, then
 * builds friendsList from the raw friends map in the same snapshot. friendsList is not written to
 * the parcel, so a copy rebuilt from a parcel starts with an empty list.
 */
package se.talrolor.detecht.data.model

import android.os.Parcelable
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import se.talrolor.detecht.data.utils.getNameString

@Parcelize
data class UserModel(
    var userId: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var city: String? = null,
    var bio: String? = null,
    var country: String? = null,
    var gender: String? = null,
    @JvmField var isPrivate: Boolean = false,
    @JvmField var isPremium: Boolean = false,
    var distanceUnit: String? = null,
    var hasImage: Boolean = false,
    var hasFinishedWalkthrough: Boolean = true,
    var hasSeenPremiumAlert: Boolean = false,
    var memberSince: Timestamp? = null,
    var hasSeenViews: ArrayList<String>? = null,
    var friends: Map<String, Map<String, String>> = mapOf(),
    var version: Int = 2
) : Parcelable {
    
    /**
     * Filled only by toObject; everywhere else it stays at its empty initializer.
     */
    @IgnoredOnParcel
    var friendsList: List<Friend> = listOf()
    
    val fullName: String
        get() = getNameString(this)!!
    
    /**
     * When the stored string cannot be turned into a unit, kilometers are used.
     */
    val realDistanceUnit: DistanceUnit
        get() = getDistanceUnitFromString(distanceUnit) ?: DistanceUnit.KILOMETER
    
    fun isComplete(): Boolean {
        // Returns false only when every text field is null or blank and there is no image; any
        // single filled field, or an image alone, makes the profile count as complete.
        return !(firstName.isNullOrBlank() && 
                lastName.isNullOrBlank() && 
                bio.isNullOrBlank() && 
                city.isNullOrBlank() && 
                country.isNullOrBlank() && 
                gender.isNullOrBlank() && 
                !hasImage)
    }
    
    companion object {
        fun toObject(snapshot: DocumentSnapshot): UserModel? {
            val user = snapshot.toObject(UserModel::class.java)
            
            @Suppress("UNCHECKED_CAST")
            val friendsMap = snapshot.get(UserField.FRIENDS.field) as? Map<String, Map<String, String>>
            
            // Each friend entry becomes a Friend keyed by its map key, taking its name from
            // "userName", else "name", else an empty string; a missing or wrongly typed friends
            // field gives an empty list.
            user?.friendsList = friendsMap?.map { (key, value) ->
                Friend(
                    key,
                    value["userName"] ?: value["name"] ?: "",
                    value["city"] ?: ""
                )
            } ?: emptyList()
            
            return user
        }
    }
}
