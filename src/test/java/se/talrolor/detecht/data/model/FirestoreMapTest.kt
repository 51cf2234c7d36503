/*
 * Checks the model classes that turn Firestore document maps into Route, RouteDetails,
 * PlannedRoute and FeedPostModel, and back into maps for saving. Round-trip tests build a map
 * shaped like a stored document, parse it, and compare the save map field by field. They list the
 * few fields whose type or shape changes on the way back. Parsing tests feed missing, null or
 * mistyped values and pin down each fallback, including numeric conversions that differ between
 * models.
 */
package se.talrolor.detecht.data.model

import com.google.firebase.Timestamp
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.GeoPoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.talrolor.detecht.data.enums.RoadType
import se.talrolor.detecht.data.model.SocialFeedModels.FeedPostModel
import se.talrolor.detecht.data.model.SocialFeedModels.FeedPostType
import se.talrolor.detecht.data.model.SocialFeedModels.MediaType

@RunWith(RobolectricTestRunner::class)
class FirestoreMapTest {
    /**
     * Counts and the version are Longs, and measures are Doubles, matching the types these fields
     * arrive as.
     */
    private val storedRoute = hashMapOf<String, Any?>(
        "name" to "Coast", "userId" to "u1", "userName" to "Ann", "startTimestamp" to Timestamp(1_700_000_000, 0),
        "endTimestamp" to Timestamp(1_700_003_600, 0), "region" to "Skane", "scenery" to arrayListOf("sea"),
        "description" to "d", "privateRoute" to true, "showStatistics" to false, "distance" to 12000.0,
        "elevation" to 85.5, "duration" to 3600.0, "likedBy" to arrayListOf("u2"), "favoritedBy" to arrayListOf("u3"),
        "photos" to arrayListOf("p1"), "nrOfComments" to 4L, "version" to 2L,
        "startCoordinate" to GeoPoint(55.6, 13.0), "endCoordinate" to GeoPoint(56.0, 12.7),
        "rating" to hashMapOf<String, Any?>("funny" to 3L, "roadConditions" to 4L, "scenery" to 5L),
    )

    @Test
    fun storedRouteSavesBackTheFieldsItWasReadFrom() {
        val saved = Route(storedRoute).saveData
        (storedRoute.keys - "version" - "rating").forEach { assertEquals(it, storedRoute[it], saved[it]) }
        // The version is written back as the Int 2, not the Long it was read as.
        assertEquals(2, saved["version"])
        // The rating is saved as a RatingModel object rather than as a map.
        assertEquals(RatingModel(funny = 3, roadConditions = 4, scenery = 5), saved["rating"])
        // A derived field that was not in the input: 12000 / 3600 ≈ 3.333.
        assertEquals(12000.0 / 3600.0, saved["averageSpeed"] as Double, 1e-9)
    }

    @Test
    fun routeParsingConvertsNumbersAndKeepsDefaultsForWhatIsMissingOrMistyped() {
        // This input mixes a whole-number distance, a zero duration, a fractional comment count, a
        // null name, a string timestamp and a Double rating value.
        val route = Route(hashMapOf("distance" to 5000L, "duration" to 0L, "nrOfComments" to 3.9, "userName" to null,
            "startTimestamp" to "yesterday", "rating" to hashMapOf<String, Any?>("funny" to 2L, "scenery" to 1.5)))
        assertEquals(5000.0, route.distance, 0.0)
        // A zero duration gives an average speed of 0.0, not a division result.
        assertEquals(0.0, route.averageSpeed, 0.0)
        // 3.9 is truncated to 3.
        assertEquals(3L, route.nrOfComments)
        // The Long value funny = 2 is kept, while the Double value scenery = 1.5 falls back to its
        // default.
        assertEquals(RatingModel(funny = 2), route.rating)
        assertNull(route.userName)
        assertNull(route.startTimestamp)
        // A missing showStatistics defaults to true.
        assertTrue(route.showStatistics)
        assertNull(route.saveData["startCoordinate"])
    }

    @Test
    fun routeDetailSeriesStoredAsWholeNumbersReadAsDecimals() {
        // Long entries are read back as Doubles: 3 becomes 3.0.
        val details = RouteDetails(hashMapOf("speeds" to arrayListOf<Any>(3L, 2.5), "altitudes" to arrayListOf<Any>(12L), "accelerations" to arrayListOf<Any>(0L)))
        assertEquals(listOf(3.0, 2.5), details.speeds)
        assertEquals(listOf(12.0), details.altitudes)
        assertEquals(listOf(0.0), details.accelerations)
    }

    @Test
    fun routeCoordinatesKeepStartFirstAndFillInFromOne() {
        val a = GeoPoint(55.6, 13.0)
        val b = GeoPoint(56.0, 12.7)
        // The end coordinate comes first in insertion order, yet start and end are still assigned
        // by key.
        val endFirst = Route(linkedMapOf("endCoordinate" to b, "startCoordinate" to a))
        assertEquals(CustomGeopoint(55.6, 13.0), endFirst.startCoordinate)
        assertEquals(CustomGeopoint(56.0, 12.7), endFirst.endCoordinate)
        // Only the end is present, so the start copies it.
        val onlyEnd = Route(hashMapOf("endCoordinate" to b))
        assertEquals(CustomGeopoint(56.0, 12.7), onlyEnd.startCoordinate)
        assertEquals(CustomGeopoint(56.0, 12.7), onlyEnd.endCoordinate)
        // A start that is present but not a GeoPoint becomes 0, 0 instead of copying the end.
        assertEquals(CustomGeopoint(0.0, 0.0), Route(hashMapOf("startCoordinate" to "x", "endCoordinate" to b)).startCoordinate)
    }

    private val waypoint = hashMapOf<String, Any?>("title" to "Home", "address" to "Street 1", "coordinate" to GeoPoint(59.33, 18.06), "isUserPosition" to true)
    /**
     * distance and duration are Longs here, unlike Route. endTimestamp is stored as an explicit
     * null.
     */
    private val storedPlan = hashMapOf<String, Any?>(
        "userId" to "u1", "userName" to "Ann", "name" to "Trip", "startTimestamp" to Timestamp(1_700_000_000, 0),
        "endTimestamp" to null, "region" to "Uppland", "description" to "d", "distance" to 42000L, "duration" to 3000L,
        "roadType" to "curvy", "isFullDate" to true, "platform" to "ios", "created" to Timestamp(1_690_000_000, 0),
        "updated" to Timestamp(1_695_000_000, 0), "hasImage" to true, "version" to 1L, "avoid" to listOf("ferry", "toll"),
        "waypoints" to arrayListOf(waypoint, hashMapOf<String, Any?>("title" to "Cafe", "address" to "", "coordinate" to GeoPoint(59.5, 18.5), "isUserPosition" to false)),
        "routingPoints" to listOf(GeoPoint(59.33, 18.06), GeoPoint(59.4, 18.2), GeoPoint(59.5, 18.5)),
        "waypointIndices" to listOf(0L, 2L),
    )

    @Test
    fun storedPlannedRouteSavesBackAsReadWithIdFromTheDocument() {
        val plan = PlannedRoute(storedPlan, "doc1")
        assertEquals("doc1", plan.id)
        // Everything saves back unchanged except waypointIndices, which become Ints. The id comes
        // from the constructor argument.
        assertEquals(storedPlan + ("waypointIndices" to listOf(0, 2)), plan.getSaveData(false))
    }

    @Test
    fun plannedRouteParsingFallsBackOnMistypedValues() {
        // Each field here is deliberately of the wrong type or holds an unknown value.
        val plan = PlannedRoute(hashMapOf("distance" to 42000.0, "roadType" to 7, "hasImage" to "yes", "avoid" to listOf("ferry", "motorway"),
            "waypointIndices" to "0,2", "routingPoints" to listOf(GeoPoint(59.123456789, 18.0)), "waypoints" to null), null)
        // A Double distance is not converted and falls back to 0.
        assertEquals(0L, plan.distance)
        assertEquals(RoadType.AVOID_HIGHWAY, plan.roadType)
        // A non-Boolean value is read as true, while a missing value, checked below, is read as
        // false.
        assertTrue(plan.hasImage)
        // The unknown value motorway is dropped.
        assertEquals(listOf(PlannedRouteAvoid.FERRY), plan.avoid)
        assertEquals(listOf<Int>(), plan.waypointIndices)
        assertEquals(listOf<Any>(), plan.waypoints)
        // Routing points are rounded to five decimals on save: 59.123456789 becomes 59.12346.
        assertEquals(listOf(GeoPoint(59.12346, 18.0)), plan.getSaveData(false)["routingPoints"])
        assertFalse(PlannedRoute(hashMapOf(), null).hasImage)
    }

    @Test
    fun plannedRouteWithoutRoutingDataDeletesItOnUpdateAndWritesNullOnCreate() {
        val plan = PlannedRoute(hashMapOf("name" to "Trip"), "doc1")
        // On update, missing routing data is written as a FieldValue sentinel.
        assertTrue(plan.getSaveData(true)["routingPoints"] is FieldValue)
        assertTrue(plan.getSaveData(true)["waypointIndices"] is FieldValue)
        val created = plan.getSaveData(false)
        // On create, the keys are present with null values.
        assertTrue(created.containsKey("routingPoints") && created["routingPoints"] == null && created["waypointIndices"] == null)
    }

    private val content = hashMapOf<String, Any?>("title" to "Ride", "description" to "Nice",
        "media" to arrayListOf(hashMapOf<String, Any?>("id" to "m1", "ratio" to 1.5, "type" to "video", "videoLength" to 12L)),
        "link" to hashMapOf<String, Any?>("title" to "T", "description" to null, "image" to null, "url" to "https://youtu.be/x",
            "source" to "YouTube", "duration" to 90L, "youtubeId" to "x"),
        "mentions" to arrayListOf<Any>())
    private val location = hashMapOf<String, Any?>("coordinate" to GeoPoint(59.3, 18.1), "language" to "sv", "region" to "Stockholm", "country" to "SE")
    /**
     * updated is null and isHidden is true, so the report and edit maps can be checked against
     * these values.
     */
    private val storedPost = hashMapOf<String, Any?>("type" to "youtube", "userId" to "u1", "userName" to "Ann",
        "created" to Timestamp(1_700_000_000, 0), "updated" to null, "numberOfLikes" to 3L, "numberOfComments" to 2L,
        "content" to content, "location" to location, "isHidden" to true)

    /**
     * Parses into a fresh model with the id p1.
     */
    private fun post(data: HashMap<String, Any?>) = FeedPostModel().apply { parse(data, "p1") }

    @Test
    fun storedFeedPostSavesBackAsRead() {
        val post = post(storedPost)
        // The report map leaves out location and isHidden and adds the id.
        assertEquals(storedPost - "location" - "isHidden" + ("id" to "p1"), post.getReportPostData())
        // The location appears only in the edit map.
        assertEquals(location, post.getData(editing = true)["location"])
        assertTrue(post.isHidden)
    }

    @Test
    fun feedPostParsingConvertsTypesAndNestedLists() {
        // An unknown post type, a null name, a Double like count, a string hidden flag and an
        // unknown media type.
        val post = post(hashMapOf("type" to "deal", "userName" to null, "numberOfLikes" to 3.0, "isHidden" to "no",
            "latestComments" to arrayListOf(hashMapOf<String, Any?>("comment" to "Hi", "userId" to "u2")),
            "content" to hashMapOf<String, Any?>(
                "media" to arrayListOf(hashMapOf<String, Any?>("id" to "m1", "ratio" to 1.0, "type" to "gif")),
                "mentions" to arrayListOf(hashMapOf<String, Any?>("userId" to "u3", "userName" to "Bo", "startLocation" to 4L, "wordLength" to 3L)))))
        assertEquals(FeedPostType.UNKNOWN, post.type)
        assertEquals("", post.userName)
        // 3.0 becomes 0, unlike Route, which truncates its Double comment count.
        assertEquals(0L, post.numberOfLikes)
        assertFalse(post.isHidden)
        assertEquals(listOf("Hi"), post.latestComments.map { it.comment })
        // The media type gif is read as IMAGE.
        assertEquals(MediaType.IMAGE, post.content.media!!.single().type)
        val mention = post.content.mentions.single()
        // startLocation and wordLength become the Int fields mentionOffset and mentionLength.
        assertEquals(listOf<Any>("u3", 4, 3), listOf(mention.userId, mention.mentionOffset, mention.mentionLength))
        assertNull(post.content.link)
    }

    @Test
    fun newPostsAreStampedCreatedAndShownWhileEditsAreStampedUpdatedWithoutNullLocationFields() {
        val post = post(hashMapOf("location" to hashMapOf<String, Any?>("region" to "Stockholm", "country" to null)))
        val created = post.getData(editing = false)
        // A new post gets created, no updated value, and isHidden set to false.
        assertTrue(created["created"] is Timestamp && created["updated"] == null && created["isHidden"] == false)
        val edited = post.getData(editing = true)
        // An edit gets updated, no created value, and no isHidden key at all.
        assertTrue(edited["created"] == null && edited["updated"] is Timestamp && !edited.containsKey("isHidden"))
        // Null location fields are left out of the edit map.
        assertEquals(mapOf("region" to "Stockholm"), edited["location"])
    }
}
