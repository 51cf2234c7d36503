/*
 * Holds one driven route's summary and per-sample detail, and converts it between three forms: a
 * list of recorded tracking samples, a string-keyed map read by parse and written by saveData, and
 * an Android Parcel written by writeToParcel and read back by CREATOR. Average speed is derived
 * from distance and duration whenever a route is built from samples or parsed from a map. Start
 * and end coordinates come from the first and last points. Parcel fields are positional, so the
 * write and read sequences must stay in step.
 */
package se.talrolor.detecht.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.Timestamp
import com.google.firebase.firestore.GeoPoint
import com.google.firebase.firestore.IgnoreExtraProperties
import java.util.Date
import java.util.TimeZone
import se.talrolor.detecht.data.enums.RoadType
import se.talrolor.detecht.data.local.WaypointModel
import se.talrolor.detecht.data.utils.MILLISECONDS_PER_SECOND

/**
 * Firestore's IgnoreExtraProperties makes its object mapping skip stored properties that have no
 * matching member here.
 */
@IgnoreExtraProperties
data class Route(

	var id: String? = null,
	var userId: String = "",
	var userName: String? = "",

	var name: String = "",

	var startTimestamp: Timestamp? = null,
	var endTimestamp: Timestamp? = null,
	var region: String = "",
	var scenery: ArrayList<String> = arrayListOf(),

	var likedBy: ArrayList<String> = arrayListOf(),
	var favoritedBy: ArrayList<String> = arrayListOf(),
	var nrOfComments: Long = 0,

	var description: String = "",
	var privateRoute: Boolean = false,
	var showStatistics: Boolean = true,
	var rating: RatingModel = RatingModel(),

	var distance: Double = 0.0,
	var elevation: Double = 0.0,
	var duration: Double = 0.0,
	var averageSpeed: Double = 0.0,

	var routeDetails: RouteDetails = RouteDetails(),
	var photos: ArrayList<String> = arrayListOf(),
	var comments: ArrayList<RouteCommentModel> = arrayListOf(),

	var gpx: String? = null,
	var version: Int = 1,

    var startCoordinate: CustomGeopoint? = null,
    var endCoordinate: CustomGeopoint? = null,

	var platform: String = "android",
    var importedGPX: Boolean = false
) : Parcelable {
	// Builds a route from recorded tracking samples
	constructor (samples: ArrayList<TrackingSample>,
                 crashLogFileName: String?
				) : this() {

		// samples must not be empty, since last() throws on an empty list. The last sample's
		// timestamp is taken as the route's duration and its distance as the route's total, so
		// per-sample distances are treated as running totals.
		this.duration = samples.last().timestamp.toDouble()
		this.distance = samples.last().distance
		// Elevation is the spread between the highest and lowest altitude, not the total climb.
		// For altitudes 10, 40, 25 it is 40 - 10 = 30. The 0.0 fallbacks only apply to an empty
		// list, and the call to last() above has already thrown in that case.
		this.elevation = (samples.map { it.altitude }.maxOrNull() ?: 0.0) - (samples.map { it.altitude }.minOrNull() ?: 0.0)
		// The guard keeps a zero or negative duration from dividing. A distance of 1200 over 600
		// gives 2.0.
		this.averageSpeed = if (this.duration <= 0) 0.0 else this.distance / this.duration
		// Treat our samples as GeoPoints and copy/initialize each as a geopoint

		val initialRoute: List<CustomGeopoint> = samples.map { sample ->
			CustomGeopoint(
				sample.latitude,
				sample.longitude
			)
		}

        this.startCoordinate = initialRoute.firstOrNull()
        this.endCoordinate = initialRoute.lastOrNull()

		// All lists are built from the same samples in the same order, so index i in coordinates,
		// distances, accelerations, altitudes, speeds and timestamps always refers to the same
		// sample, and the lists have equal length.
		this.routeDetails = RouteDetails(
			coordinates = ArrayList(initialRoute),
			distances = arrayListOf<Double>().apply {
				samples.forEach { sample ->
					this.add(sample.distance)
				}
			},
            accelerations = arrayListOf<Double>().apply {
                samples.forEach { sample ->
                    this.add(sample.acceleration)
                }
            },
            altitudes = arrayListOf<Double>().apply {
                samples.forEach { sample ->
                    this.add(sample.altitude)
                }
            },
            speeds = arrayListOf<Double>().apply {
                samples.forEach { sample ->
                    this.add(sample.speed)
                }
            },
            metadata = MetaData(
                log = crashLogFileName ?: "",
                timezoneIdentifier = TimeZone.getDefault().id,
                timezoneOffset = TimeZone.getDefault().rawOffset / MILLISECONDS_PER_SECOND
            ),
            timestamps = arrayListOf<Long>().apply {
                samples.forEach { sample ->
                    this.add(sample.timestamp.toLong())
                }
            }
        )
    }

	/**
	 * Starts from all defaults, then parse overwrites only the keys present in data. Absent fields
	 * keep their default values.
	 */
	constructor(
		data: Map<String, Any?>
	) : this() {
		parse(data)
	}

	/**
	 * Sets the startCoordinate and endCoordinate from the first and last of the given points
	 */
	private fun normalizeCoordinates(geoPoints: ArrayList<GeoPoint>) {
		// first() and last() throw on an empty list; the catch then leaves both coordinates
		// unchanged. If only one point was collected, start and end both become that point.
		try {
            this.startCoordinate =
				CustomGeopoint(geoPoints.first().latitude, geoPoints.first().longitude)
            this.endCoordinate =
				CustomGeopoint(geoPoints.last().latitude, geoPoints.last().longitude)
		} catch (e: Exception) {
			// Skip this
		}
	}

	override fun describeContents(): Int {
		return 0
	}

    /**
     * Waypoints whose location is null are dropped. The road type and avoid flags are fixed
     * defaults, and only the route's name is carried over from this route.
     */
    fun getRouteSettings(waypoints: ArrayList<WaypointModel>): RouteSettings {
		val coordinates = waypoints.mapNotNull {
			it.location?.let { geoPoint -> Coordinate(geoPoint) }
		}
		val routeSettings = RouteSettings(
			coordinates = ArrayList<Coordinate>(coordinates),
			roadType = RoadType.AVOID_HIGHWAY,
			avoidFerries = false,
			avoidTolls = false,
			avoidUnpaved = false
		)

		routeSettings.routeName = this.name

		return routeSettings
	}

    /**
     * id, comments, routeDetails, gpx and importedGPX are not in the map. averageSpeed is written,
     * but parse recomputes it instead of reading it back. Coordinates are converted to GeoPoint,
     * or left null.
     */
    val saveData: HashMap<String, Any?> get() {
        val saveData = hashMapOf(
            RouteField.NAME.fieldName to this.name,
            RouteField.USER_ID.fieldName to this.userId,
            RouteField.USER_NAME.fieldName to this.userName,
            RouteField.START_TIMESTAMP.fieldName to this.startTimestamp,
            RouteField.END_TIMESTAMP.fieldName to this.endTimestamp,
            RouteField.REGION.fieldName to this.region,
            RouteField.SCENERY.fieldName to this.scenery,
            RouteField.DESCRIPTION.fieldName to this.description,
            RouteField.PRIVATE_ROUTE.fieldName to this.privateRoute,
            RouteField.SHOW_STATISTICTS.fieldName to this.showStatistics,
            RouteField.RATING.fieldName to this.rating,
            RouteField.DISTANCE.fieldName to this.distance,
            RouteField.ELEVATION.fieldName to this.elevation,
            RouteField.DURATION.fieldName to this.duration,
            RouteField.AVERAGE_SPEED.fieldName to this.averageSpeed,
            RouteField.LIKED_BY.fieldName to this.likedBy,
            RouteField.FAVORITED_BY.fieldName to this.favoritedBy,
            RouteField.PHOTOS.fieldName to this.photos,
            RouteField.NR_OF_COMMENTS.fieldName to this.nrOfComments,
            RouteField.VERSION.fieldName to this.version,
            RouteField.START_COORDINATE.fieldName to this.startCoordinate?.toGeoPoint(),
            RouteField.END_COORDINATE.fieldName to this.endCoordinate?.toGeoPoint(),
            RouteField.PLATFORM.fieldName to this.platform
        )
        return saveData
    }

	/**
	 * Parses Hashmap data into this route
	 */
	@Suppress("UNCHECKED_CAST")
	fun parse(data: Map<String, Any?>) {
		// Collects the stored start and end points so normalizeCoordinates can apply them after
		// every key has been seen.
		val geoPoints = arrayListOf<GeoPoint>()
		for ((key, value) in data) {
			when (key) {
				RouteField.NAME.fieldName -> {
					// Plain casts like this one throw ClassCastException if the value is null or
					// of another type. Fields read with as? become null instead.
					name = value as String
				}
				RouteField.USER_ID.fieldName -> {
					userId = value as String
				}
				RouteField.USER_NAME.fieldName -> {
					userName = value as? String
				}
				RouteField.START_TIMESTAMP.fieldName -> {
					startTimestamp = value as? Timestamp
				}
				RouteField.END_TIMESTAMP.fieldName -> {
					endTimestamp = value as? Timestamp
				}
				RouteField.REGION.fieldName -> {
					region = value as String
				}
				RouteField.SCENERY.fieldName -> {
					scenery = value as ArrayList<String>
				}
				RouteField.DESCRIPTION.fieldName -> {
					description = value as String
				}
				RouteField.PRIVATE_ROUTE.fieldName -> {
					privateRoute = value as Boolean
				}
				RouteField.SHOW_STATISTICTS.fieldName -> {
					showStatistics = value as Boolean
				}
				RouteField.RATING.fieldName -> {
					// A missing or non-Long sub-value becomes 0. Whole numbers in a map read from
					// Firestore arrive as Long.
					value as HashMap<String, Any?>
					rating = RatingModel(
						(value["funny"] as? Long ?: 0L).toInt(),
						(value["roadConditions"] as? Long ?: 0L).toInt(),
						(value["scenery"] as? Long ?: 0L).toInt()
					)
				}
				// A whole number may be stored as Long rather than Double, so a value of 5 is read
				// as 5.0.
				RouteField.DISTANCE.fieldName -> {
					distance =
						value as? Double ?: (value as Long).toDouble()
				}
				RouteField.ELEVATION.fieldName -> {
					elevation =
						value as? Double ?: (value as Long).toDouble()
				}
				RouteField.DURATION.fieldName -> {
					duration =
						value as? Double ?: (value as Long).toDouble()
				}
				RouteField.LIKED_BY.fieldName -> {
					likedBy = value as ArrayList<String>
				}
				RouteField.FAVORITED_BY.fieldName -> {
					favoritedBy = value as ArrayList<String>
				}
				RouteField.PHOTOS.fieldName -> {
					photos = value as ArrayList<String>
				}
				RouteField.NR_OF_COMMENTS.fieldName -> {
					// This is the reverse case: a Double count is truncated, so 3.0 becomes 3.
					nrOfComments = value as? Long ?: (value as Double).toLong()
				}
				RouteField.VERSION.fieldName -> {
					version = (value as Long).toInt()
				}
				RouteField.START_COORDINATE.fieldName -> {
					// Inserted at index 0 so the start stays first, whichever order the map yields
					// the keys in. A missing or non-GeoPoint value becomes (0.0, 0.0).
					geoPoints.add(0, value as? GeoPoint ?: GeoPoint(0.0, 0.0))
				}
				RouteField.END_COORDINATE.fieldName -> {
					geoPoints.add(
						value as? GeoPoint ?: GeoPoint(0.0, 0.0)
					)
				}
                RouteField.IMPORTED_GPX.fieldName -> {
                    importedGPX = value as Boolean
                }
			}
		}

		// average speed is distance / duration
		averageSpeed = if (duration <= 0) 0.0 else distance / duration

		// Runs after the loop so both points are available. If neither key was present, the list
		// is empty and the coordinates are left as they were.
		normalizeCoordinates(geoPoints)
	}

	/**
	 * Joins the attributes with "[userId]" and also puts that text in front of the first one. For
	 * userId u1 and attributes a and b, the result is "[u1]a[u1]b". Values are positional: false
	 * flags become empty strings to hold their slot, and the rating order here (funny, scenery,
	 * roadConditions) is fixed. Reordering the list changes the output layout.
	 */
	fun toPrintableFormat(
        trimStart: Int,
        trimEnd: Int
    ): String {
		val delimiter = "[$userId]"
        // Trim bounds 5 and 120 produce "5;120".
        val cutRouteSegment = listOf(trimStart, trimEnd).joinToString(";")

		val attributeList = listOf<Any?>(
			this.routeDetails.metadata.timezoneIdentifier,
			this.routeDetails.metadata.timezoneOffset,
			this.routeDetails.metadata.log,
            cutRouteSegment,
			Date().time / 1000,

			this.name,
			this.description,
			this.region,
			this.photos.joinToString(";"),
			this.scenery.joinToString(";"),
			rating.funny,
			rating.scenery,
			rating.roadConditions,
			if (this.privateRoute) "isPrivate" else "",
			if (this.showStatistics) "showStatistics" else ""
		)

		return attributeList.joinToString(separator = delimiter, prefix = delimiter)
	}

	// Parcelable Implementation

    override fun toString(): String {
        // Includes routeDetails and every comment, so the output grows with the number of samples.
        return (
            "Route(" +
                "id=${id}, " +
                "userId=${userId}, " +
                "userName=${userName}, " +
                "name=${name}, " +

                "startTimestamp=${startTimestamp}, " +
                "endTimestamp=${endTimestamp}, " +
                "region=${region}, " +
                "scenery=${scenery}, " +

                "likedBy=${likedBy}, " +
                "favoritedBy=${favoritedBy}, " +
                "nrOfComments=${nrOfComments}, " +

                "description=${description}, " +
                "privateRoute=${privateRoute}, " +
                "showStatistics=${showStatistics}, " +
                "rating=${rating}, " +

                "distance=${distance}, " +
                "elevation=${elevation}, " +
                "duration=${duration}, " +
                "averageSpeed=${averageSpeed}, " +

                "routeDetails=${routeDetails}, " +
                "photos=${photos}, " +
                "comments=${comments}, " +

                "gpx=${gpx}, " +
                "version=${version}, " +

                "startCoordinate=${startCoordinate}, " +
                "endCoordinate=${endCoordinate}, " +

                "platform=${platform}, " +
                "importedGPX=${importedGPX}" +
            ")"
        )
    }

	/**
	 * The order of writes is the wire format: createFromParcel reads the fields back in exactly
	 * this sequence, so any added, removed or reordered field must change both. Booleans are
	 * written as 1 or 0.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(id)
		parcel.writeString(userId)
		parcel.writeString(userName)

		parcel.writeString(name)

		parcel.writeParcelable(startTimestamp, flags)
		parcel.writeParcelable(endTimestamp, flags)

		parcel.writeString(region)
		parcel.writeStringList(scenery)

		parcel.writeStringList(likedBy)
		parcel.writeStringList(favoritedBy)
		parcel.writeLong(nrOfComments)

		parcel.writeString(description)
		parcel.writeInt(if (privateRoute) 1 else 0)
		parcel.writeInt(if (showStatistics) 1 else 0)
		// The rating is written inline without a type marker, so the reader calls
		// RatingModel.CREATOR directly rather than readParcelable.
		rating.writeToParcel(parcel, flags)

		parcel.writeDouble(distance)
		parcel.writeDouble(elevation)
		parcel.writeDouble(duration)
		parcel.writeDouble(averageSpeed)

		routeDetails.writeToParcel(parcel, flags)
		parcel.writeStringList(photos)

		// The count is written first so the reader knows how many inline comment records follow.
		parcel.writeInt(comments.size)
		for (comment in comments) {
			comment.writeToParcel(parcel, flags)
		}

		parcel.writeString(gpx)
		parcel.writeInt(version)

        parcel.writeParcelable(startCoordinate, flags)
        parcel.writeParcelable(endCoordinate, flags)

		parcel.writeString(platform)
        parcel.writeInt(if (importedGPX) 1 else 0)
	}

	/**
	 * Android finds this creator through the CREATOR name to rebuild a Route from a Parcel.
	 */
	companion object CREATOR : Parcelable.Creator<Route> {
		override fun createFromParcel(parcel: Parcel): Route {
			val id = parcel.readString()
			val userId = parcel.readString()
			val userName = parcel.readString()

			val name = parcel.readString()

			// Route's class loader is passed so the nested Parcelable classes can be resolved.
			val startTimestamp: Timestamp? = parcel.readParcelable(Route::class.java.classLoader)
			val endTimestamp: Timestamp? = parcel.readParcelable(Route::class.java.classLoader)

			val region = parcel.readString()
			val scenery = parcel.createStringArrayList()

			val likedBy = parcel.createStringArrayList()
			val favoritedBy = parcel.createStringArrayList()
			val nrOfComments = parcel.readLong()

			val description = parcel.readString()
			val privateRoute = (parcel.readInt() != 0)
			val showStatistics = (parcel.readInt() != 0)
			// Reads the inline rating record written by rating.writeToParcel at the matching
			// position.
			val rating = RatingModel.CREATOR.createFromParcel(parcel)!!

			val distance = parcel.readDouble()
			val elevation = parcel.readDouble()
			val duration = parcel.readDouble()
			val averageSpeed = parcel.readDouble()

			val routeDetails = RouteDetails.createFromParcel(parcel)
			val photos = parcel.createStringArrayList()


			// Reads back exactly as many comment records as writeToParcel counted.
			val numComments = parcel.readInt()
			val comments = arrayListOf<RouteCommentModel>()
			for (i in 0 until numComments) {
				comments.add(RouteCommentModel.createFromParcel(parcel))
			}

			val gpx = parcel.readString()
			val version = parcel.readInt()
            val startCoordinate: CustomGeopoint? = parcel.readParcelable(Route::class.java.classLoader)
            val endCoordinate: CustomGeopoint? = parcel.readParcelable(Route::class.java.classLoader)
			val platform: String? = parcel.readString()
            val importedGPX = (parcel.readInt() != 0)

			// The arguments are positional and must match the primary constructor's order. The !!
			// assertions rely on the writer having written these strings from non-null fields.
			return Route(
				id,
				userId!!,
				userName,
				name!!,
				startTimestamp,
				endTimestamp,
				region!!,
				scenery!!,
				likedBy!!,
				favoritedBy!!,
				nrOfComments,
				description!!,
				privateRoute,
				showStatistics,
				rating,
				distance,
				elevation,
				duration,
				averageSpeed,
				routeDetails,
				photos!!,
				comments,
				gpx,
				version,
                startCoordinate,
                endCoordinate,
				platform!!,
                importedGPX
			)
		}

		/**
		 * Returns an array of nulls sized for the framework to fill, as the Parcelable.Creator
		 * contract requires.
		 */
		override fun newArray(size: Int): Array<Route?> {
			return arrayOfNulls(size)
		}
	}
}
