/*
 * Firestore-mapped like; every field defaults to null, and unknown stored properties are ignored.
 */
package se.talrolor.detecht.data.model

import com.google.firebase.Timestamp
import com.google.firebase.firestore.IgnoreExtraProperties

@IgnoreExtraProperties
data class LikeModel(
    var userId: String? = null,
    var userName: String? = null,
    var created: Timestamp? = null,
    var id: String? = null
)
