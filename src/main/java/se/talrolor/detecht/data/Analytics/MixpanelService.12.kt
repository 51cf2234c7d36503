package se.talrolor.detecht.data.Analytics

import android.content.Context
import se.talrolor.detecht.data.extensions.roundTo
import se.talrolor.detecht.data.local.CancelReason
import se.talrolor.detecht.data.model.DistanceUnit
import se.talrolor.detecht.data.utils.convertLengthUnit

object MixpanelService {

    /**
     * Subclasses are data classes or objects extending Event. The helpers in Crash and RouteUpload
     * skip Event and call trackEvent directly, passing ctx along even when it is null.
     */
    sealed class Event {
        /**
         * This object only groups related events and is not an Event itself.
         */
        object Route {
            data class SaveRoute(
                val entryPoint: String,
                val route: se.talrolor.detecht.data.model.Route
            ) : Event()

            /**
             * newRide defaults to true, so callers that omit it are treated as deleting a new
             * ride.
             */
            data class DeleteRoute(
                val newRide: Boolean = true,
                val route: se.talrolor.detecht.data.model.Route
            ) : Event()

            data class SavePlannedRoute(
                val entryPoint: String,
                val plannedRouteId: String,
                val route: se.talrolor.detecht.data.model.PlannedRoute,
            ) : Event()
        }

        object GPX {
            data class GPXExport(
                val routeId: String?,
                val type: String
            ) : Event()

            data class GPXImport(
                val routeId: String?,
                val type: String
            ) : Event()
        }

        object Deals {
            data class DealOpened(
                val dealId: String,
                val deal: String?
            ) : Event()
        }

        object Crash {
            fun crashFeedback(ctx: Context?, reason: CancelReason) =
                trackEvent(
                    ctx = ctx,
                    event = MixpanelEvent.CRASH_FEEDBACK,
                    props = mapOf(MixPanelEventProperty.REASON.value to reason.getReasonString())
                )

            /**
             * This event carries no properties.
             */
            object CrashDetectionPhaseOne : Event()

            object CrashDetected : Event()
        }

        object RouteUpload {
            fun errorCreatingRouteFile(ctx: Context?, routeId: String) =
                trackEvent(
                    ctx = ctx,
                    event = MixpanelEvent.ERROR_CREATING_ROUTE_FILE,
                    props = mapOf(MixPanelEventProperty.ROUTE_ID.value to routeId)
                )

            fun errorReadingRouteFileForSaving(ctx: Context?, routeId: String) =
                trackEvent(
                    ctx = ctx,
                    event = MixpanelEvent.ERROR_READING_ROUTE_FILE_FOR_SAVING,
                    props = mapOf(MixPanelEventProperty.ROUTE_ID.value to routeId)
                )

            /**
             * Dividing by 1024.0 rather than 1024 keeps the fraction before rounding to two
             * decimals, so a fileSize of 1536 is sent as 1.5 instead of 1.
             */
            fun errorSavingRouteInfoToFile(ctx: Context?, routeId: String, fileSize: Long) =
                trackEvent(
                    ctx = ctx,
                    event = MixpanelEvent.ERROR_SAVING_ROUTE_INFO_TO_FILE,
                    props = mapOf(
                        MixPanelEventProperty.ROUTE_ID.value to routeId,
                        MixPanelEventProperty.FILE_SIZE.value to (fileSize / 1024.0).roundTo(2)
                    )
                )

            /**
             * Both values are cut to whole numbers. The converted distance is truncated by
             * toInt(), so 12.9 becomes 12. Duration uses integer division, so 119 becomes 1 and
             * anything under 60 becomes 0.
             */
            fun rideRestoredFromFile(ctx: Context?, distance: Double, duration: Int) =
                trackEvent(
                    ctx = ctx,
                    event = MixpanelEvent.RIDE_RESTORED_FROM_FILE,
                    props = mapOf(
                        MixPanelEventProperty.DISTANCE.value to convertLengthUnit(DistanceUnit.KILOMETER, distance).toInt(), // In km
                        MixPanelEventProperty.DURATION.value to duration / 60 // In minutes
                    )
                )

            fun routeFileDecoded(ctx: Context?, routeId: String) =
                trackEvent(
                    ctx = ctx,
                    event = MixpanelEvent.ROUTE_FILE_DECODED,
                    props = mapOf(MixPanelEventProperty.ROUTE_ID.value to routeId)
                )

            /**
             * The size is scaled the same way as in errorSavingRouteInfoToFile, so the FILE_SIZE
             * values of these events can be compared.
             */
            fun routeFileSaved(ctx: Context?, routeId: String, fileSize: Long) =
                trackEvent(
                    ctx = ctx,
                    event = MixpanelEvent.ROUTE_FILE_SAVED,
                    props = mapOf(
                        MixPanelEventProperty.ROUTE_ID.value to routeId,
                        MixPanelEventProperty.FILE_SIZE.value to (fileSize / 1024.0).roundTo(2)
                    )
                )

            fun routeFileUploaded(ctx: Context?, routeId: String, fileSize: Long) =
                trackEvent(
                    ctx = ctx,
                    event = MixpanelEvent.ROUTE_FILE_UPLOADED,
                    props = mapOf(
                        MixPanelEventProperty.ROUTE_ID.value to routeId,
                        MixPanelEventProperty.FILE_SIZE.value to (fileSize / 1024.0).roundTo(2)
                    )
                )

            fun routeUploadDeleted(ctx: Context?, routeId: String) =
                trackEvent(
                    ctx = ctx,
                    event = MixpanelEvent.ROUTE_UPLOAD_DELETED,
                    props = mapOf(MixPanelEventProperty.ROUTE_ID.value to routeId)
                )

            /**
             * The flag is sent as the label "Decoding" or "Uploading", never as a boolean.
             */
            fun routeUploadRetry(ctx: Context?, routeId: String, isDecoding: Boolean) =
                trackEvent(
                    ctx = ctx,
                    event = MixpanelEvent.ROUTE_UPLOAD_RETRY,
                    props = mapOf(
                        MixPanelEventProperty.ROUTE_ID.value to routeId,
                        MixPanelEventProperty.UPLOADING_STATE.value to if (isDecoding) "Decoding" else "Uploading"
                    )
                )

            /**
             * The answer is sent as "Save" or "Delete", not as the raw flag.
             */
            fun unsavedRouteAlertAnswered(ctx: Context?, isSaved: Boolean) =
                trackEvent(
                    ctx = ctx,
                    event = MixpanelEvent.UNSAVED_RIDE_ALERT_ANSWERED,
                    props = mapOf(MixPanelEventProperty.ANSWER.value to if (isSaved) "Save" else "Delete")
                )
        }
    }
}
