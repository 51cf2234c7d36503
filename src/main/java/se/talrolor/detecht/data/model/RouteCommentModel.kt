/*
 * Holds a comment on a route in Firestore form. It can be built from a raw field map, turned back
 * into a save map and passed between Android components as a Parcelable. Default values and
 * IgnoreExtraProperties allow Firestore to build it directly from a document that has more fields
 * than these.
 */
package se.talrolor.detecht.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.core.text.HtmlCompat
import com.google.firebase.Timestamp
import com.google.firebase.firestore.IgnoreExtraProperties

@IgnoreExtraProperties
data class RouteCommentModel(
    val comment: String = "",
    val created: Timestamp? = null,
    val userId: String? = null,
    val username: String = "",
    var id: String? = null,
) : Parcelable {

    /**
     * The comment and username use hard casts, so a missing or non-String value throws. Created,
     * userId and id become null when absent or of the wrong type.
     */
    constructor (data: HashMap<String, Any>) : this(
        data[RouteCommentField.COMMENT.fieldName] as String,
        data[RouteCommentField.CREATED.fieldName] as? Timestamp,
        data[RouteCommentField.USER_ID.fieldName] as? String,
        data[RouteCommentField.USER_NAME.fieldName] as String,
        data[RouteCommentField.ID.fieldName] as? String,
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel exactly: comment,
     * created, userId, username, id.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(comment)
        parcel.writeParcelable(created, flags)
        parcel.writeString(userId)
        parcel.writeString(username)
        parcel.writeString(id)
    }

    /**
     * The id is left out of the map, so it is not written as a field. A new map is built on every
     * access.
     */
    val saveData: HashMap<String, Any?> get() {
        return hashMapOf(
            RouteCommentField.COMMENT.field to comment,
            RouteCommentField.CREATED.field to created,
            RouteCommentField.USER_NAME.field to username,
            RouteCommentField.USER_ID.field to userId,
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RouteCommentModel) return false

        if (comment != other.comment) return false
        if (created != other.created) return false
        if (userId != other.userId) return false
        if (username != other.username) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = comment.hashCode()
        result = 31 * result + (created?.hashCode() ?: 0)
        result = 31 * result + (userId?.hashCode() ?: 0)
        result = 31 * result + username.hashCode()
        result = 31 * result + (id?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The username is wrapped in bold tags and parsed as HTML, and the markup is dropped again
        // by toString. A username u with comment hi yields u hi, and any HTML inside the comment
        // is parsed as well.
        return HtmlCompat.fromHtml("<b>$username</b> $comment", HtmlCompat.FROM_HTML_MODE_COMPACT).toString()
    }

    companion object CREATOR : Parcelable.Creator<RouteCommentModel> {
        /**
         * The not-null assertions on comment and username throw if the parcel holds null there.
         * writeToParcel writes both from non-null properties.
         */
        override fun createFromParcel(parcel: Parcel): RouteCommentModel {
            return RouteCommentModel(
                comment = parcel.readString()!!,
                created = parcel.readParcelable(RouteCommentModel::class.java.classLoader),
                userId = parcel.readString(),
                username = parcel.readString()!!,
                id = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RouteCommentModel?> {
            return arrayOfNulls(size)
        }
    }
}
