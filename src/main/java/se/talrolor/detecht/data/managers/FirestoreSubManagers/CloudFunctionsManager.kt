/*
 * Wraps a set of Firebase callable functions behind one singleton so the rest of the app can call
 * them as plain methods. Each method builds an argument map, calls one named callable on a shared
 * FirebaseFunctions instance, and returns at once. The outcome arrives later in a continueWith
 * block, which logs it, reads loosely typed values out of the payload and passes them to the
 * caller's callback. The crash-alarm methods form a sequence: startCrashAlarm yields a crashId,
 * which cancelCrashAlarm, revokeCrashAlarm, triggerCrashAlarm and sendFeedBack then take.
 * Likewise, getGPXTokenURL and sendImportGPX deal in an import token.
 */
package se.talrolor.detecht.data.managers.FirestoreSubManagers

import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.firebase.Timestamp
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.HttpsCallableResult
import com.mapbox.geojson.Point
import java.util.Date
import se.talrolor.detecht.data.local.CancelReason
import se.talrolor.detecht.data.managers.AuthManager
import se.talrolor.detecht.data.model.PremiumModel
import se.talrolor.detecht.data.model.SocialFeedModels.SocialFeedLinkModel
import timber.log.Timber

/**
 * Holds no per-call state, so concurrent calls do not interfere; every result is delivered only
 * through the callbacks.
 */
object CloudFunctionsManager{
    private const val TAG = "CloudFunctionsManager"
    /**
     * Obtained once when the object is first touched and shared by every call below, so all calls
     * go through the same Firebase app instance.
     */
    private val functions = FirebaseFunctions.getInstance()

    /**
     * Sends the distance and duration unchanged, in whatever units the caller uses. The outcome is
     * only logged, so a failure never reaches the caller.
     */
    @Suppress("UNCHECKED_CAST")
    fun onRouteEnded(distance: Double, duration: Double){
        val data = mapOf(
            "distance" to distance,
            "duration" to duration
        )
        // A Play Services continueWith without an executor runs on the main thread, so this block
        // and every callback in this object run there.
        functions.getHttpsCallable("v3_routeEnded").call(data).continueWith { task ->
            if(task.isSuccessful){
                Log.d(TAG, "Success calling routeEnded")
            } else{
                Log.d(TAG, "Error calling routeEnded" + task.exception?.localizedMessage)
            }
        }
    }

    /**
     * regionCode defaults to an empty string but is nullable; a null goes into the map as a null
     * value rather than being dropped.
     */
    @Suppress("UNCHECKED_CAST")
    fun startSafetyTracking(id: String, regionCode: String? = "") {
        val data = mapOf("safetyTrackingId" to id, "regionCode" to regionCode)
        functions.getHttpsCallable("v3_startSafetyTracking").call(data).continueWith { task ->
            if(task.isSuccessful){
                Log.d(TAG, "Success calling startSafetyTracking")
            } else{
                Log.d(TAG, "Error calling startSafetyTracking " + task.exception?.localizedMessage)
            }
        }
    }

    /**
     * All three visibility flags default to true, so a caller passing only routeId asks for a link
     * showing average speed, distance and time.
     */
    @Suppress("UNCHECKED_CAST")
    fun encodeShareLink(routeId: String, showAvgSpeed: Boolean = true, showDistance: Boolean = true, showTime: Boolean = true, callback: ((String?)->Unit)? = null) {
        val data = mapOf(
                "routeId" to routeId,
                "showAvgSpeed" to showAvgSpeed,
                "showDistance" to showDistance,
                "showTime" to showTime
        )
        functions.getHttpsCallable("v3_encodeShareLink").call(data).continueWith { task ->
            if(task.isSuccessful){
                Log.d(TAG, "Success calling encodeShareLink")
                // The safe cast turns a missing or non-string payload into null, so the callback
                // sees null both for a failed call and for an unexpected result.
                val link = task.result?.data as? String
                Log.d(TAG,"link $link")
                callback?.invoke(link)
            } else{
                Log.d(TAG, "Error calling encodeShareLink " + task.exception?.localizedMessage)
                callback?.invoke(null)
            }
        }
    }

    /**
     * The completion gets true only when the call succeeded. Nothing is logged here, so the
     * caller's handler is the only place a failure shows up.
     */
    @Suppress("UNCHECKED_CAST")
    fun sendGpx(id: String, email: String, onCompletion: (Boolean) -> Unit) {
        val data = mapOf("email" to email, "routeId" to id)
        functions.getHttpsCallable("v3_sendGPXEmail").call(data).continueWith { task ->
            onCompletion(task.isSuccessful)
        }
    }

    /**
     * Only success is logged; a failed call passes silently and the caller gets no signal either
     * way.
     */
    fun sendImportGPX(firstName: String,token: String,email: String){
        val data = mapOf("firstName" to firstName,"token" to token,"email" to email)

        functions.getHttpsCallable("v3_sendImportGPXEmail").call(data).continueWith { task ->
            if(task.isSuccessful){
                Log.d(TAG, "Success calling sendImportGPX")
            }
        }
    }

    /**
     * Logs through Timber under the same tag, unlike most methods here, which use android.util.Log
     * directly.
     */
    fun notifyRouteDecodingErrorRetry(routeId: String) {
        val data = mapOf("routeId" to routeId)

        functions.getHttpsCallable("v3_onCallNotifyRouteDecodingError").call(data).continueWith { task ->
            if(task.isSuccessful){
                Timber.tag(TAG).d("Success calling notifyRouteDecodingErrorRetry")
            } else{
                Timber.tag(TAG).d("Failed calling notifyRouteDecodingErrorRetry")
            }
        }
    }

    /**
     * No desired like state is sent, only the user and post identifiers, so whether the post ends
     * up liked or unliked is decided by the callable.
     */
    fun toggleSocialFeedPostLike(userId: String,userName: String, postId: String){
        val data = mapOf("userId" to userId, "postId" to postId, "userName" to userName)
        functions.getHttpsCallable("v3_toggleSocialFeedPostLike").call(data).continueWith { task ->
            if(task.isSuccessful){
                Log.d(TAG, "Success calling toggle like")
            } else{
                Log.d(TAG, "Error calling toggle like" + task.exception?.localizedMessage)
            }
        }
    }

    /**
     * Fire-and-forget: the caller gets no callback and cannot tell whether the post was removed.
     */
    fun deletePost(postId: String){
        val data = mapOf("postId" to postId)
        functions.getHttpsCallable("v3_onCallDeletePost").call(data).continueWith { task ->
            if(task.isSuccessful){
                Log.d(TAG, "Success calling toggle like")
            } else{
                Log.d(TAG, "Error calling toggle like" + task.exception?.localizedMessage)
            }
        }
    }

    fun reportUser(userId: String, userName: String, currentUserName: String) {
        val data = mapOf("reportedUserId" to userId,"reportedUserName" to userName,"reportingUserName" to currentUserName)
        functions.getHttpsCallable("v3_onCallReportUser").call(data).continueWith { task ->
            if(task.isSuccessful){
                Timber.tag(TAG).d("Success calling ReportUser")
            } else {
                Timber.tag(TAG).d("Failed calling ReportUser")
            }
        }
    }

    /**
     * Location fields default to 0.0 and accept null, which is sent as a null value. The callback
     * receives crashId, address and shouldSendToAlarm; the crashId is what the later crash-alarm
     * methods need.
     */
    fun startCrashAlarm(simulated: Boolean, notifyICEContacts: Boolean, latitude: Double? = 0.0, longitude: Double? = 0.0, heading: Double? = 0.0, speed: Double? = 0.0, regionCode: String = "", callback: ((String?, String?, Boolean)->Unit)? = null) {
        val data = mapOf(
            "simulated" to simulated, "notifyICEContacts" to notifyICEContacts,
            "latitude" to latitude, "longitude" to longitude, "heading" to heading, "speed" to speed,
            "regionCode" to regionCode
        )
        functions.getHttpsCallable("v3_startCrashAlarm").call(data).continueWith { task ->
            if(task.isSuccessful){
                Log.d(TAG, "Success calling startCrashAlarm")
                Log.d(TAG, task.result?.data.toString())
                // A payload that is not a map becomes an empty map, so every key reads as absent.
                // For example, a success that returns a plain string gives (null, null, false) to
                // the callback.
                val result = task.result?.data as? Map<String, Any?> ?: emptyMap()
                val crashId = result["crashId"] as String?
                val address = result["address"] as String?
                val shouldSendToAlarm = result["shouldSendToAlarm"] as? Boolean ?: false
                callback?.invoke(crashId, address, shouldSendToAlarm)
            } else{
                Log.d(TAG, "Error calling startCrashAlarm " + task.exception?.localizedMessage)
                // Failure yields a null crashId. Passing that to cancelCrashAlarm,
                // revokeCrashAlarm, triggerCrashAlarm or sendFeedBack makes each of them do
                // nothing.
                callback?.invoke(null, null, false)
            }
        }
    }

    /**
     * A null crashId sends nothing and logs nothing, so callers can pass the result of
     * startCrashAlarm straight through.
     */
    fun cancelCrashAlarm(crashId: String?) {
        if (crashId != null) {
            val data = mapOf("crashId" to crashId)
            functions.getHttpsCallable("v3_cancelCrashAlarm").call(data).continueWith { task ->
                if (task.isSuccessful) {
                    Log.d(TAG, "Success calling cancelCrashAlarm")
                } else {
                    Log.d(TAG, "Error calling cancelCrashAlarm " + task.exception?.localizedMessage)
                }
            }
        }
    }

    /**
     * Same null guard as cancelCrashAlarm: without a crashId no call is made.
     */
    fun revokeCrashAlarm(crashId: String?) {
        if (crashId != null) {
            val data = mapOf("crashId" to crashId)
            functions.getHttpsCallable("v3_revokeCrashAlarm").call(data).continueWith { task ->
                if (task.isSuccessful) {
                    Log.d(TAG, "Success calling revokeCrashAlarm")
                } else {
                    Log.d(TAG, "Error calling revokeCrashAlarm " + task.exception?.localizedMessage)
                }
            }
        }
    }

    /**
     * With a null crashId neither the call nor the callback happens, so a caller waiting on the
     * callback must handle that case itself.
     */
    fun triggerCrashAlarm(crashId: String?, automatic: Boolean, simulated: Boolean, callback: ((ArrayList<HashMap<String, Any>>)->Unit)? = null) {
        if (crashId != null) {
            val data = mapOf("crashId" to crashId, "automatic" to automatic, "simulated" to simulated)
            functions.getHttpsCallable("v3_triggerCrashAlarm").call(data).continueWith { task ->
                if (task.isSuccessful) {
                    Log.d(TAG, "Success calling triggerCrashAlarm")
                    val result = task.result?.data as? Map<String, Any?> ?: emptyMap()
                    // An absent smsSent list becomes an empty list. Because failure below also
                    // yields an empty list, the callback cannot tell "no SMS sent" from "call
                    // failed".
                    val smsSent = result["smsSent"] as ArrayList<HashMap<String, Any>>? ?: ArrayList()
                    callback?.invoke(smsSent)
                } else {
                    Log.d(TAG, "Error calling triggerCrashAlarm " + task.exception?.localizedMessage)
                    callback?.invoke(ArrayList())
                }
            }
        }
    }

    /**
     * The reason is sent as its reasonString, not as the enum itself; feedback defaults to an
     * empty string and may be null.
     */
    fun sendFeedBack(crashId: String?, reason: CancelReason, feedback: String? = "") {
        if (crashId != null) {
            val map = mapOf("crashId" to crashId, "reason" to reason.reasonString, "feedback" to feedback)
            functions.getHttpsCallable("v3_sendCrashFeedback").call(map).continueWith { task ->
                if (task.isSuccessful) {
                    Log.d(TAG, "Success calling sendCrashFeedback")
                } else {
                    Log.d(TAG, "Error calling sendCrashFeedback " + task.exception?.localizedMessage)
                }
            }
        }
    }

    /**
     * Signs out only after the server-side deletion succeeds. afterSignOut(true) then fires from
     * AuthManager's sign-out callback; on failure the user stays signed in and afterSignOut(false)
     * fires immediately.
     */
    fun deleteUserData(afterSignOut:(Boolean)->Unit){
        functions.getHttpsCallable("v3_deleteUser").call().continueWith { task ->
            if(task.isSuccessful){
                Log.d(TAG, "Success calling deleteUser")
                AuthManager.signOut{
                    afterSignOut(true)
                }
            } else{
                Log.d(TAG, "Error calling deleteUser " + task.exception?.localizedMessage)
                afterSignOut(false)
            }
        }
    }

    /**
     * The callback receives the raw task whether it succeeded or not, after logging, so the caller
     * must check isSuccessful and read the result itself.
     */
    @Suppress("UNCHECKED_CAST")
    fun verifySubscription(subscriptionId: String, token: String, packageName: String, callback: ((Task<HttpsCallableResult>) ->Unit)? = null){
        // Create the arguments to the callable function.
        val data = mapOf(
            "subscriptionId" to subscriptionId,
            "token" to token,
            "packageName" to packageName
        )

        functions.getHttpsCallable("v3_verifySubscriptionAndroid").call(data).continueWith { task ->
            if(task.isSuccessful){
                Log.d(TAG, "Success calling verifySubscriptionAndroid")
            } else{
                Log.d(TAG, "Error calling verifySubscriptionAndroid" + task.exception?.localizedMessage)
            }
            callback?.invoke(task)
        }
    }



    /**
     * expires is read as whole seconds and turned into a Timestamp. For example, 60 becomes 60,000
     * milliseconds after the epoch. productId may be null inside the model.
     */
    @Suppress("UNCHECKED_CAST")
    fun checkIfPremium(callback: (PremiumModel?, Boolean)->Unit){

        functions.getHttpsCallable("v3_checkIfPremium").call().continueWith { task ->
            if(task.isSuccessful){
                val result = task.result?.data as? Map<String, Any?> ?: emptyMap()
                val isPremium = result["isPremium"] as? Boolean ?: false
                val expires = result["expires"] as? Int
                val productId = result["productId"] as? String

                // Without an expiry the callback gets no model but still gets the isPremium flag
                // read from the payload, which defaults to false when absent.
                if(expires != null){
                    val date = Date()
                    // Widening to Long before multiplying avoids Int overflow: 3,000,000 × 1000 is
                    // 3,000,000,000, past the Int maximum of 2,147,483,647.
                    date.time = expires.toLong() * 1000

                    val premiumModel = PremiumModel(
                        expires = Timestamp(date),
                        productId = productId
                    )

                    callback(premiumModel, isPremium)
                }else{
                    callback(null, isPremium)
                }

            } else{
                callback(null,true)
            }
        }
    }

    /**
     * Latitude and longitude are read through Point's accessors and sent as separate named fields.
     * The callback is nullable, and the call still runs when no callback is given.
     */
    @Suppress("UNCHECKED_CAST")
    fun getRegionFromCoordinate(point: Point, callback: ((String?)->Unit)?) {
        val data = mapOf(
            "latitude" to point.latitude(),
            "longitude" to point.longitude()
        )
        functions.getHttpsCallable("v3_getRegionFromCoordinate").call(data).continueWith { task ->
            if(task.isSuccessful){
                Log.d(TAG, "Success calling getRegionFromCoordinate")
                val region = task.result?.data as? String
                Log.d(TAG,"region $region")
                callback?.invoke(region)
            } else{
                Log.d(TAG, "Error calling getRegionFromCoordinate " + task.exception?.localizedMessage)
                callback?.invoke(null)
            }
        }
    }

    fun getRegionAndCountryFromCoordinate(point: Point, callback: ((HashMap<String,String>?)->Unit)?) {
        val data = mapOf(
            "latitude" to point.latitude(),
            "longitude" to point.longitude()
        )
        functions.getHttpsCallable("v3_getRegionAndCountryFromCoordinate").call(data).continueWith { task ->
            if(task.isSuccessful){
                Log.d(TAG, "Success calling getRegionFromCoordinate")
                // region and country are extracted only for the log line. The callback gets the
                // whole map, or null if the payload is not a HashMap of strings.
                val res = task.result?.data as? HashMap<String,String>
                val region = res?.get("region") ?: ""
                val country = res?.get("country") ?: ""
                Log.d(TAG,"Region: $region Country: $country")
                callback?.invoke(res)
            } else{
                Log.d(TAG, "Error calling getRegionFromCoordinate " + task.exception?.localizedMessage)
                callback?.invoke(null)
            }
        }
    }

    /**
     * The callback order is (importedRoutes, token). Either value is null when missing or of
     * another type, and both are null on failure.
     */
    fun getGPXTokenURL(onCompletion: (Int?, String?) -> Unit) {
        functions.getHttpsCallable("v3_generateImportGPXToken").call().continueWith { task ->
            if(task.isSuccessful){
                Log.d(TAG, "Success calling getGPXTokenURL")
                val result = task.result?.data as? Map<String,Any?> ?: emptyMap()
                val token = result.get("token") as? String
                val importedRoutes = result["importedRoutes"] as? Int

                onCompletion(importedRoutes,token)
            } else{
                Log.d(TAG, "Error calling getGPXTokenURL " + task.exception?.localizedMessage)
                onCompletion(null,null)
            }
        }
    }
    /** Creates the route's GPX file; the callback gets its link, or null on failure. */
    fun generateGPX(routeId: String?, callback: (String?)->Unit) {
        // routeId is nullable and is sent as a null value when absent; nothing stops the call.
        functions.getHttpsCallable("v3_generateGPX").call(mapOf("routeId" to routeId)).continueWith { task ->
            if (!task.isSuccessful) Log.d(TAG, "Error calling generateGPX " + task.exception?.localizedMessage)
            callback(if (task.isSuccessful) task.result?.data as? String else null)
        }
    }

    /**
     * Follows the same pattern as generateGPX but calls a different function. The callback gets
     * the link string, or null on failure or a non-string payload.
     */
    @Suppress("UNCHECKED_CAST")
    fun getGPXLink(routeId: String?, callback: (String?)->Unit) {
        val data = mapOf("routeId" to routeId)

        functions.getHttpsCallable("v3_getGPXLink").call(data).continueWith { task ->
            if(task.isSuccessful){
                Log.d(TAG, "Success calling getGPXLink")
                val link = task.result?.data as? String
                callback(link)
            }else{
                Log.d(TAG,"Error calling getGPXLink " + task.exception?.localizedMessage)
                callback(null)
            }
        }
    }

    /**
     * afterReset runs only on success. On failure nothing is invoked, so a caller waiting for it
     * never hears back.
     */
    @Suppress("UNCHECKED_CAST")
    fun resetStatistics(afterReset:()->Unit){
        functions.getHttpsCallable("v3_resetUserStatistics").call().continueWith { task ->
            if(task.isSuccessful){
                Log.d(TAG, "Success calling resetUserStatistics")
                afterReset()
            } else{
                Log.d(TAG, "Error calling resetUserStatistics " + task.exception?.localizedMessage)
            }
        }
    }


    /**
     * The payload must be a HashMap to be turned into a SocialFeedLinkModel. Any other shape, or a
     * failed call, gives the callback null.
     */
    @Suppress("UNCHECKED_CAST")
    fun getMetadataFromUrl(url: String, callback: (SocialFeedLinkModel?) -> Unit) {
        val data = mapOf("url" to url)
        functions.getHttpsCallable("v3_onCallScrapeLink").call(data).continueWith { task ->
            if(task.isSuccessful){
                Log.d(TAG, "Success calling v3_onCallScrapeLink")
                val result = task.result?.data as? HashMap<String,*>
                val linkModel = if(result != null) SocialFeedLinkModel(result) else null
                Log.i(TAG, "getMetadataFromUrl: ")
                callback(linkModel)
            } else{
                Log.d(TAG, "Error calling v3_onCallScrapeLink " + task.exception?.localizedMessage)
                callback(null)
            }
        }
    }


}
