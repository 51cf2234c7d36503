/*
 * Models a planned route as a media item that converts between a string-keyed map, a PlannedRoute
 * and an Android Parcel. The map constructor and getData use the same Field key names, so a map
 * written by getData can be read back by the map constructor. writeToParcel and CREATOR must read
 * and write the fields in the same order. Every constructor passes through the primary one, so the
 * init block sets the type to PLANNED_ROUTE in each case.
 */
package se.talrolor.detecht.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.Timestamp
import java.util.Date
import kotlin.collections.HashMap
import se.talrolor.detecht.data.model.SocialFeedModels.MediaType

class PlannedRouteMediaModel(
  var duration: Long = 0L,
  var id: String = "",
  var name: String = "",
  var userId: String = "",
  var startTimestamp: Date? = Date(),
) : MediaModel(), Parcelable {

  /**
   * Keys not listed in Field are ignored. A value of the wrong type falls back to a default, so an
   * Int duration becomes 0 and a start value that is not a Timestamp becomes null instead of the
   * current date.
   */
  constructor(data: Map<String, Any?>) : this() {
    data.forEach { (key, value) ->
      when (key) {
        Field.DURATION.getFieldName() -> duration = value as? Long ?: 0L
        Field.ID.getFieldName() -> id = value as? String ?: ""
        Field.NAME.getFieldName() -> name = value as? String ?: ""
        Field.USER_ID.getFieldName() -> userId = value as? String ?: ""
        Field.START_TIMESTAMP.getFieldName() -> startTimestamp = (value as? Timestamp)?.toDate()
      }
    }
  }

  /**
   * A null route id becomes an empty string, and a route with no start timestamp gives a null
   * startTimestamp.
   */
  constructor(plannedRoute: PlannedRoute) : this(
    plannedRoute.duration,
    plannedRoute.id ?: "",
    plannedRoute.name,
    plannedRoute.userId,
    plannedRoute.startTimestamp?.toDate(),
  )

  init {
    type = MediaType.PLANNED_ROUTE
  }

  /**
   * Adds these entries on top of the base map, so any key both maps share takes the value set
   * here, and the start Date is turned back into a Timestamp.
   */
  override fun getData(): HashMap<String, Any?> {
    return super.getData().apply {
      putAll(
        hashMapOf(
          Field.TYPE.getFieldName() to type?.type,
          Field.DURATION.getFieldName() to duration,
          Field.ID.getFieldName() to id,
          Field.NAME.getFieldName() to name,
          Field.USER_ID.getFieldName() to userId,
          Field.START_TIMESTAMP.getFieldName() to startTimestamp?.let { Timestamp(it) }
        )
      )
    }
  }

  /**
   * The order here is long, id, name, userId, then date, and CREATOR reads them back in that
   * order; the type is not written because init sets it again.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeLong(duration)
    parcel.writeString(id)
    parcel.writeString(name)
    parcel.writeString(userId)
    parcel.writeSerializable(startTimestamp)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @Suppress("unused")
    @JvmField
    val CREATOR: Parcelable.Creator<PlannedRouteMediaModel> = object : Parcelable.Creator<PlannedRouteMediaModel> {
      override fun createFromParcel(parcel: Parcel): PlannedRouteMediaModel {
        return PlannedRouteMediaModel(
          parcel.readLong(),
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readSerializable() as Date?,
        )
      }

      override fun newArray(size: Int): Array<PlannedRouteMediaModel?> {
        return arrayOfNulls(size)
      }
    }

    /**
     * Holds the same planned-route notice in six languages under the key "title", with two-letter
     * language codes as the inner keys.
     */
    val disclaimerMap: Map<String, Map<String, String>> = mapOf(
      "title" to mapOf(
        "de" to "Diese Nachricht enthält eine geplante Route, aktualisieren Sie Detecht, um sie zu sehen.",
        "en" to "This message contains a planned route, update Detecht to see it.",
        "es" to "Este mensaje contiene una ruta planificada, actualice Detecht para verla.",
        "it" to "Questo messaggio contiene un percorso pianificato, aggiorna Detecht per vederlo.",
        "pt" to "Esta mensagem contém uma rota planejada, atualize o Detecht para vê-la.",
        "sv" to "Detta meddelandet innehåller en plannerad rutt, uppdatera Detecht för att se den.",
      )
    )
  }

  enum class Field(private val value: String) : FieldEnum {
    ID("id"),
    DURATION("duration"),
    NAME("name"),
    USER_ID("userId"),
    TYPE("type"),
    START_TIMESTAMP("startTimestamp");

    override fun getFieldName(): String {
      return value
    }
  }

}
