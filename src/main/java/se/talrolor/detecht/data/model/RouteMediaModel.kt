/*
 * Holds a route shared as a media item and converts it between a key-value map, a Route and an
 * Android Parcel. The map it writes stores created as a Firebase Timestamp. Every constructor goes
 * through the empty primary one, whose init block sets the type to ROUTE, so no path has to set it
 * by hand.
 */
package se.talrolor.detecht.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.Timestamp
import java.util.Date
import se.talrolor.detecht.data.model.SocialFeedModels.MediaType

class RouteMediaModel(): MediaModel(), Parcelable {
    var duration: Long = 0
    var id: String = ""
    var name: String = ""
    var userId: String = ""
    var created: Date = Date()

    /**
     * Runs for every constructor, parcel rebuilds included, because each secondary constructor
     * delegates to this().
     */
    init {
        type = MediaType.ROUTE
    }

    /**
     * Copies only the four matched keys, and any other key is skipped, so created keeps its
     * construction-time default. A value of the wrong type falls back to 0 or "", so a duration
     * held as Int 42 reads as 0.
     */
    constructor(data: Map<String, Any?>): this(){
        for (entry in data.entries){
            when(entry.key){
                Field.DURATION.fieldName -> duration = entry.value as? Long ?: 0L
                Field.ID.fieldName -> id = entry.value as? String ?: ""
                Field.NAME.fieldName -> name = entry.value as? String ?: ""
                Field.USER_ID.fieldName -> userId = entry.value as? String ?: ""
            }
        }
    }

    /**
     * Starts from the parent's map and overwrites any shared keys with this route's values. Type
     * is stored as its string, or null if unset.
     */
    override fun getData(): HashMap<String, Any?> {
        val data = super.getData()
        data.putAll(hashMapOf(
            Field.TYPE.fieldName to type?.type,
            Field.DURATION.fieldName to duration,
            Field.ID.fieldName to id,
            Field.NAME.fieldName to name,
            Field.USER_ID.fieldName to userId,
            Field.CREATED.fieldName to Timestamp(created)
        ))
        return data
    }

    constructor(duration: Long, id: String, name: String, userId: String, created: Date): this(){
        this.duration = duration
        this.id = id
        this.name = name
        this.userId = userId
        this.created = created
    }

    /**
     * A missing id becomes "" and a missing start timestamp becomes the current time.
     */
    constructor(route: Route): this(
        route.duration.toLong(),
        route.id ?: "",
        route.name,
        route.userId,
        route.startTimestamp?.toDate() ?: Date()
    )

    enum class Field(private val value: String): FieldEnum{
        ID("id"), DURATION("duration"), NAME("name"), USER_ID("userId"), CREATED("created"), TYPE("type");
        override fun getFieldName() = value
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RouteMediaModel> = object : Parcelable.Creator<RouteMediaModel> {
            override fun createFromParcel(parcel: Parcel): RouteMediaModel {
                // Reads in the exact order writeToParcel writes: duration, id, name, userId,
                // created. Changing one side alone shifts every later field.
                return RouteMediaModel(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readSerializable() as Date
                )
            }

            override fun newArray(size: Int): Array<RouteMediaModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only these five fields; the type is restored by init, and MediaModel's own fields are
     * not written here.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(duration)
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(userId)
        parcel.writeSerializable(created)
    }
}
