/*
 * Keeps per-ride tracking data as "<fileName>.csv" in filesDir. The first row is a creation
 * timestamp in epoch seconds. Sample rows and then route info are appended as text. Files come
 * from createNewTrackingFile or lazily from logTrackingSamplesToFile. writeRouteInfoToFile only
 * appends to an existing file. Reading skips the first row and keeps only lines that parse as
 * samples.
 */
package se.talrolor.detecht.data.managers

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import se.talrolor.detecht.data.model.Route
import se.talrolor.detecht.data.model.TrackingSample

@Singleton
class FileLoggingManager @Inject constructor(@ApplicationContext context: Context) {

    private val filesDirectory = context.filesDir

    /**
     * Creates the tracking file if it doesn't exist and appends
     * the current timestamp in seconds as a row.
     */
    fun createNewTrackingFile(fileName: String, onCreateCallback: (didSucceed: Boolean) -> Unit) {
        // createNewFile does not throw when the file already exists, so an existing file gets the
        // timestamp appended as another row.
        val file = File(filesDirectory, "$fileName.csv")
        try {
            file.createNewFile()
            // Milliseconds are divided by 1000 with integer division, so 12_345_678 ms becomes
            // 12_345 s.
            val currentTimestamp = Date().time / 1000
            file.appendText("$currentTimestamp\n")
            onCreateCallback(true)
        } catch (e: Exception) {
            onCreateCallback(false)
        }
    }

    fun deleteTrackingFile(fileName: String) {
        val file = File(filesDirectory, "$fileName.csv")
        // The Boolean result of delete is ignored, so a failed deletion is silent.
        if (file.exists()) try {
            file.delete()
        } catch (_: Exception) {
        }
    }

    fun logTrackingSamplesToFile(fileName: String, samples: List<TrackingSample>) {
        val file = File(filesDirectory, "$fileName.csv")

        // Create the csv file if it doesn't exist
        if (file.exists().not()) {
            try {
                file.createNewFile()
                val currentTimestamp = Date().time / 1000
                file.appendText("$currentTimestamp\n")
            } catch (_: Exception) {
            }
        }

        // With no samples, only the header is written, and only if the file was missing.
        if (samples.isEmpty()) return
        // Samples are joined with no separator, so line breaks between rows come only from
        // toPrintableFormat.
        val samplesString = samples.joinToString(separator = "") { it.toPrintableFormat() }
        try {
            file.appendText(samplesString)
        } catch (_: Exception) {
        }
    }

    fun readTrackingSamplesFromFile(fileName: String): ArrayList<TrackingSample>? {
        val file = File(filesDirectory, "$fileName.csv")
        // Returns null when the file is missing. A file holding only the header yields an empty
        // list.
        if (file.exists() && file.isFile) {
            val lines = file.readLines()
            val samples = ArrayList<TrackingSample>()
            // The timestamp row is skipped, and lines that fail to parse are silently dropped.
            lines.drop(1).forEach {
                val sample = TrackingSample.createFromPrintableFormat(it)
                if (sample != null) samples.add(sample)
            }
            return samples
        }
        return null
    }

    fun writeRouteInfoToFile(
        fileName: String,
        route: Route,
        trimStart: Int,
        trimEnd: Int,
        callback: (Boolean, Long?) -> Unit
    ) {

        // The callback reports (false, null) if the file is missing, (false, size) if the append
        // fails, and (true, size) on success. The size is in bytes.
        val file = File(filesDirectory, "$fileName.csv")
        if (file.exists().not()) {
            callback(false, null)
            return
        }
        try {
            file.appendText(route.toPrintableFormat(trimStart = trimStart, trimEnd = trimEnd))
        } catch (e: Exception) {
            callback(false, file.length())
            return
        }

        callback(true, file.length())
    }
}
